package com.cy.zhile.data.beans;

/**
 * 话题 PK 选择结果（app 不读取内容）
 */
public class TopicPkBean {

}
