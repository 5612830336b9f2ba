/*
 * Holds a user's electronic-certificate status as read from the response. It has getters only, and
 * unlike the gift-pack bean it is not Serializable.
 */
package com.cy.zhile.data.beans;

/**
 * 电子证书-领取状态
 */
public class CheckCertificatePagerBean {

	/**
	 * 0 means no certificate has been collected yet.
	 */
	private int cert_id;
	private String author;
	private String phone;
	private String address;
	/**
	 * 1 means the certificate can be updated.
	 */
	private int refresh;
	/**
	 * 1 待发货, other values 已发货.
	 */
	private int status;
	/**
	 * end_time and vip_end_time are kept as Strings, so any date arithmetic needs parsing first.
	 */
	private String end_time;
	private String order_num;
	private String cert_path;
	private String vip_end_time;

	public int getCert_id() {
		return cert_id;
	}

	public String getAuthor() {
		return author;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public int getRefresh() {
		return refresh;
	}

	public int getStatus() {
		return status;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getOrder_num() {
		return order_num;
	}

	public String getCert_path() {
		return cert_path;
	}

	public String getVip_end_time() {
		return vip_end_time;
	}
}
