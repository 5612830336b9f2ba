/*
 * Public-field holder for a personal card entry; id is an int while the other scalar fields are
 * Strings, and business_card reuses the nested BusinessCardBean from ProductBookBean.
 */
package com.cy.zhile.data.beans;

/**
 * 个人名片-我收藏
 */
public class PersonalBookBean {

		public int id;
		public String user_id;
		public String business_id;
		public String name;
		public String station;
		public String company;
		public String phone;
		public String address;
		public String mail;
		public String skin;
		public String wechat;
		public String introduce;
		public String share_url;
		public String avartar;
		public String is_praise;
		public String is_collection;
		public String praise_num;
		public ProductBookBean.BusinessCardBean business_card;
}
