/*
 * Immutable row of certificate info: the constructor sets the left title, right content and color
 * string, and the getters only return them.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

/**
 * 认证信息的一行：左侧标题、右侧内容、背景色
 */
public class AuthInfo {

	private String left;
	private String right;
	/**
	 * Background color text for Color.parseColor, e.g. "#f5f8ff".
	 */
	private String color;

	public AuthInfo(String left, String right, String color) {
		this.left = left;
		this.right = right;
		this.color = color;
	}

	public String getLeft() {
		return left;
	}

	public String getRight() {
		return right;
	}

	public String getColor() {
		return color;
	}
}
