/*
 * Immutable holder of the business-card details and gift id entered for the card package.
 * Implementing Serializable lets the whole object be put into an Intent extra or Bundle.
 */
package com.cy.zhile.ui.vip.business_card;

import java.io.Serializable;

/**
 * 名片定制礼包-填写的名片信息，传给收货地址页
 */
public class InfoBean implements Serializable {

	private String gift_id;
	private String name;
	private String duty;
	private String company;
	private String mobile;
	private String address;

	public InfoBean(String gift_id, String name, String duty, String company, String mobile, String address) {
		this.gift_id = gift_id;
		this.name = name;
		this.duty = duty;
		this.company = company;
		this.mobile = mobile;
		this.address = address;
	}

	public String getGift_id() {
		return gift_id;
	}

	public String getName() {
		return name;
	}

	public String getDuty() {
		return duty;
	}

	public String getCompany() {
		return company;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}
}
