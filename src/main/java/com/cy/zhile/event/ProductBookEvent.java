package com.cy.zhile.event;

/**
 * 产品录发生变化
 */
public class ProductBookEvent {
}
