/*
 * Holds the id returned after submitting gift-pack card information.
 */
package com.cy.zhile.data.beans;

/**
 * 名片定制礼包-提交结果
 */
public class SaveBusinessCardInfo {

	private String id;

	public String getId() {
		return id;
	}
}
