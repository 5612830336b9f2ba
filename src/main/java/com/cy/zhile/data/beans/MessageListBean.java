/*
 * Wraps the list of MessageBean messages from a message-list response.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListBean {

	private List<MessageBean> data;

	public List<MessageBean> getData() {
		return data;
	}
}
