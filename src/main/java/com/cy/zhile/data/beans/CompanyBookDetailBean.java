/*
 * Public-field holder for a company card detail view: plain String fields, String lists for
 * certificate and honor, and nested references to a product card, interested companies and
 * employees. Four nested static classes describe a supplier, a customer, registry data and a
 * certification. CompanyBookQcBean, CustomBean and SuppliersBean reuse these nested classes as
 * list elements in paged results.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 企业名片-信息详情
 */
public class CompanyBookDetailBean {

	public String user_id;
	public String sid;
	public String type;
	public String name;
	public String brand;
	public String city_name;
	public String province_name;
	public String site;
	public String address;
	public String phone;
	public String mail;
	public String leg;
	public String skin;
	public String businessScope;
	public String logo;
	public String business_card_id;
	public String is_auth;

	/**
	 * created_at, is_auth and is_collection are all Strings here, so any check on them must
	 * compare text.
	 */
	public String created_at;
	public String share_url;
	public String is_collection;

	public List<String> certificate;
	public List<String> honor;
	public String introduce;

	public ProductBookBean product_card;
	public List<RandomCompanyBean> interested_business_card;
	public List<EmployeesBean> business_person;

	/**
	 * Inside this class, SuppliersBean resolves to the nested type below, not to the top-level
	 * SuppliersBean that wraps a paged list of it.
	 */
	public SuppliersBean supplier;
	public CustomerBean customer;

	public ExtBean ext;
	public CertifyBean certify;

	/**
	 * 供应商
	 */
	public static class SuppliersBean {
		public String itemid;
		public String supplier_name;
		public String procurement;
		public String price;
		public String report_date;
		public String source;
		public String id;
		public String correlation;
	}

	/**
	 * 客户
	 */
	public static class CustomerBean {
		public String id;
		public String customer_name;
		public String sales;
		public String price;
		public String report_date;
		public String source;
	}

	/**
	 * 工商信息
	 */
	public static class ExtBean {
		public String creditCode;
		public String oldname;
		public String orgNumber;
		public String regInstitute;
		public String regNumber;
		public String regcap;
		public String taxNumber;
		public String staffNumRange;
		public String regaddress;
		public String estiblishTime;
		public String approvedTime;
		public String leg;
		public String industry;
		public String businessScope;
		public String status;
		public String types;
		public String paicap;
		/**
		 * 一级分类id
		 */
		public String indus_id_olevel;
		/**
		 * 二级分类id
		 */
		public String indus_id_tlevel;
		/**
		 * 数据来源
		 */
		public String from_to;
	}

	/**
	 * 认证信息
	 */
	public static class CertifyBean {
		/**
		 * 证书有效时间
		 */
		public String endDate;
		public String certNo;
		/**
		 * 证书生效时间
		 */
		public String startDate;
		/**
		 * 证书名称
		 */
		public String certificateName;
	}
}
