/*
 * Public-field holder for a company card entry, with String lists for certificate and honor and
 * int flags for hot search, hot area and high quality; user_id and type are ints here but Strings
 * in CompanyBookDetailBean.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 企业名片-我收藏的类
 */
public class CompanyBookBean {

	public int type;
	public String is_auth;
	public String id;
	public int user_id;
	public String sid;
	public int industry_first;
	public int industry_sec;
	public String name;
	public String logo;
	public String brand;
	public int province;
	public String province_name;
	public int city;
	public String city_name;
	public String site;
	public String address;
	public String phone;
	public String mail;
	public String leg;
	public String skin;
	public List<String> certificate;
	public List<String> honor;
	public String introduce;

	public int is_hot_search;
	public int is_hot_area;
	public int is_high_quality;
	
}
