package com.cy.zhile.data.beans;

/**
 * 圈子搜索结果中的圈子
 */
public class CircleBean {

	private String id;
	private String name;
	private String avatar;
	/**
	 * pv is a numeric String; the adapter parses it to add one view.
	 */
	private String pv;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}
}
