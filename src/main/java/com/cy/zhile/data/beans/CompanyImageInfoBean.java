/*
 * Groups four nested card objects: a bound company summary, a personal card, a business card and a
 * product card, each a public-field holder with no behaviour.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class CompanyImageInfoBean {
	
	public BindBusinessInfoBean bind_business_info;
	public PersonalCardBean personalCard;
	public BusinessCardBean businessCard;
	public ProductCardBean productCard;
	
	public static class BindBusinessInfoBean {
		
		public String logo;
		public String name;
		public String id;
		
	}
	
	public static class PersonalCardBean {
		public String company;
		public String station;
		public String address;
		public String phone;
		public String name;
		/**
		 * wechat and mail are typed Object, so they hold whatever value type is assigned; callers
		 * must check the runtime type before casting.
		 */
		public Object wechat;
		public Object mail;
		public String id;
		public String avartar;
		public String introduce;
		public String skin;
		public String share_url;
	}
	
	public static class BusinessCardBean {
		public String id;
		public String name;
		public String phone;
		public String brand;
		public String address;
		public String site;
		public String mail;
		public String skin;
		public String type;
		public Object industry;
		public String logo;
		public String is_auth;
		public String industry_sec;
		public String introduce;
		public String share_url;
		public AuthBean auth;
		
		/**
		 * Every AuthBean field is Object, unlike the typed fields of AuthInfoBean.
		 */
		public static class AuthBean {
			public Object org_code;
			public Object auth_phone;
			public Object industry;
			public Object auth_status;
			public Object auth_pic;
			public Object auth_person;
			public Object business_type;
			public Object auth_reson;
			public Object auth_time;
			public Object business_name;
			public Object certificate;
		}
	}
	
	public static class ProductCardBean {
		public String id;
		public String user_id;
		public String title;
		public String skin;
		public String share_url;
		public List<ModulesBean> modules;
		public List<?> pics;
	}

	/**
	 * This ModulesBean is distinct from ProductBookBean.ModulesBean: its pic list is List<?>
	 * rather than List<String>, so its elements read back only as Object.
	 */
	public static class ModulesBean {

		public String name;
		public String display;
		public String content;
		public List<?> pic;

	}
}
