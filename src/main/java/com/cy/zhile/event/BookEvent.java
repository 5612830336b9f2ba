/*
 * Event posted with a String type naming which book changed.
 */
package com.cy.zhile.event;

/**
 * 录（企业录/产品录/个人录）发生变化
 */
public class BookEvent {

    /**
     * type is public, so receivers read it directly.
     */
    public String type;

    public BookEvent(String type) {
        this.type = type;
    }
}
