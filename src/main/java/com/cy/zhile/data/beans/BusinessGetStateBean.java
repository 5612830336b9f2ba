/*
 * Holds the state of a business-card gift-pack claim. It is Serializable, so it can travel inside
 * an Intent or Bundle. Only getters exist; status is an int, every other field is a String.
 */
package com.cy.zhile.data.beans;

import java.io.Serializable;

/**
 * 名片定制礼包-领取状态
 */
public class BusinessGetStateBean implements Serializable {

	/**
	 * The to_ fields and the unprefixed name, duty, company, mobile and address fields are
	 * separate values, each with its own getter.
	 */
	private String to_name;
	private String to_mobile;
	private String to_address;
	/**
	 * 1 待发货, other values 已发货.
	 */
	private int status;
	private String order_num;
	private String name;
	private String duty;
	private String company;
	private String mobile;
	private String address;
	private String business_id;

	public String getTo_name() {
		return to_name;
	}

	public String getTo_mobile() {
		return to_mobile;
	}

	public String getTo_address() {
		return to_address;
	}

	public int getStatus() {
		return status;
	}

	public String getOrder_num() {
		return order_num;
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

	public String getBusiness_id() {
		return business_id;
	}
}
