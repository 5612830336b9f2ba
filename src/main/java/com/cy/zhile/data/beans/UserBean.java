/*
 * Holds the signed-in user's profile, login token, membership state and third-party ids. It is
 * Serializable, so it can be passed through an Intent or Bundle.
 */
package com.cy.zhile.data.beans;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserBean implements Serializable {

	private String id;
	/**
	 * The token used for authenticated requests is delivered inside this bean.
	 */
	private String token;
	private String name;
	private String avatar;
	private String phone;
	private String company;
	private String duty;
	/**
	 * 1 未开通, 2 会员有效, 3 已过期.
	 */
	private int is_vip;
	/**
	 * Epoch seconds as a String.
	 */
	private String vip_end_time;
	/**
	 * 1 means a mobile number is bound.
	 */
	private int mobile_bind;
	/**
	 * "wx" for WeChat sign-in.
	 */
	private String login_type;
	/**
	 * openid, unionid and nick are kept as plain Strings with getters only.
	 */
	private String openid;
	private String unionid;
	private String nick;

	public String getId() {
		return id;
	}

	public String getToken() {
		return token;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getPhone() {
		return phone;
	}

	public String getCompany() {
		return company;
	}

	public String getDuty() {
		return duty;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public String getVip_end_time() {
		return vip_end_time;
	}

	public int getMobile_bind() {
		return mobile_bind;
	}

	public String getLogin_type() {
		return login_type;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public String getNick() {
		return nick;
	}
}
