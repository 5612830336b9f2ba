/*
 * Public-field holder for one authentication record; auth_phone is a long and auth_time an int
 * here, unlike the String forms in CompanyAuthBean.
 */
package com.cy.zhile.data.beans;

public class AuthInfoBean {

	public int id;
	public int user_id;
	public long auth_phone;
	public String org_code;
	public int industry;
	public int auth_status;
	public String auth_pic;
	public String auth_person;
	public String business_type;
	public String auth_reson;
	public int auth_time;
	public String business_name;
	public String certificate;
}
