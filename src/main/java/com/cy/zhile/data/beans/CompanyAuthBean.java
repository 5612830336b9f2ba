/*
 * Encapsulated holder for a company authentication record: seventeen private fields, each with a
 * plain getter and setter that store or return the value without checks or conversion. Numeric
 * fields default to 0 and String fields to null until set. Compared with AuthInfoBean, the phone
 * and time are Strings here, and industry is split into two levels, each with an id and a name.
 */
package com.cy.zhile.data.beans;

public class CompanyAuthBean {

	private int auto_create;
	private int business_id;
	private int id;
	private String business_name;
	/**
	 * industry_first and industry_sec are numeric ids, and their display names live separately in
	 * industry_name_first and industry_name_sec; nothing here keeps the two pairs in step.
	 */
	private int industry_first;
	private int industry_sec;
	private String auth_person;
	/**
	 * Stored as a String, so leading zeros or a plus sign are kept, unlike the long auth_phone in
	 * AuthInfoBean.
	 */
	private String auth_phone;
	private int auth_status;
	private String auth_reson;
	private String business_type;
	private String certificate_code;
	private String auth_pic;
	private String license;
	/**
	 * A String here, whereas AuthInfoBean keeps auth_time as an int; callers that need a number
	 * must parse it themselves.
	 */
	private String auth_time;
	private String industry_name_first;
	private String industry_name_sec;

	public int getAuto_create() {
		return auto_create;
	}

	public void setAuto_create(int auto_create) {
		this.auto_create = auto_create;
	}

	public int getBusiness_id() {
		return business_id;
	}

	public void setBusiness_id(int business_id) {
		this.business_id = business_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBusiness_name() {
		return business_name;
	}

	public void setBusiness_name(String business_name) {
		this.business_name = business_name;
	}

	public int getIndustry_first() {
		return industry_first;
	}

	public void setIndustry_first(int industry_first) {
		this.industry_first = industry_first;
	}

	public int getIndustry_sec() {
		return industry_sec;
	}

	public void setIndustry_sec(int industry_sec) {
		this.industry_sec = industry_sec;
	}

	public String getAuth_person() {
		return auth_person;
	}

	public void setAuth_person(String auth_person) {
		this.auth_person = auth_person;
	}

	public String getAuth_phone() {
		return auth_phone;
	}

	public void setAuth_phone(String auth_phone) {
		this.auth_phone = auth_phone;
	}

	public int getAuth_status() {
		return auth_status;
	}

	public void setAuth_status(int auth_status) {
		this.auth_status = auth_status;
	}

	public String getAuth_reson() {
		return auth_reson;
	}

	public void setAuth_reson(String auth_reson) {
		this.auth_reson = auth_reson;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getCertificate_code() {
		return certificate_code;
	}

	public void setCertificate_code(String certificate_code) {
		this.certificate_code = certificate_code;
	}

	public String getAuth_pic() {
		return auth_pic;
	}

	public void setAuth_pic(String auth_pic) {
		this.auth_pic = auth_pic;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getAuth_time() {
		return auth_time;
	}

	public void setAuth_time(String auth_time) {
		this.auth_time = auth_time;
	}

	public String getIndustry_name_first() {
		return industry_name_first;
	}

	public void setIndustry_name_first(String industry_name_first) {
		this.industry_name_first = industry_name_first;
	}

	public String getIndustry_name_sec() {
		return industry_name_sec;
	}

	public void setIndustry_name_sec(String industry_name_sec) {
		this.industry_name_sec = industry_name_sec;
	}
}
