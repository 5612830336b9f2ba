/*
 * Mutable holder of the recipient's name, phone and address plus the shipping time, state and
 * tracking number. Each is a plain String with a getter and setter, and nothing is validated or
 * parsed.
 */
package com.cy.zhile.ui.vip.certificate;

/**
 * 电子证书-收件信息
 */
public class ToAddressInfo {

	private String name;
	private String phone;
	private String address;
	private String time;
	private String state;
	/**
	 * Tracking number; empty until shipped.
	 */
	private String order;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
