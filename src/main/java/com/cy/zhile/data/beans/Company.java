package com.cy.zhile.data.beans;

/**
 * 企业（搜索、热门地区、行业列表）
 */
public class Company {

	private String id;
	private String name;
	private String logo;
	/**
	 * Visit count as a numeric String.
	 */
	private String account;
	/**
	 * 1 shows the plain style, other values the gold style.
	 */
	private int is_high_quality;
	private String businessScope;
	private String leg;
	private String introduce;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getIs_high_quality() {
		return is_high_quality;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public String getLeg() {
		return leg;
	}

	public String getIntroduce() {
		return introduce;
	}
}
