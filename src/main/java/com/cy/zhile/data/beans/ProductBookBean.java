/*
 * Public-field holder for a product card entry: modules with String image lists, a list of
 * ProductImageBookBean pictures, and a small BusinessCardBean also used by PersonalBookBean.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 产品名片-我收藏
 */
public class ProductBookBean {
	
	public String id;
	public String user_id;
	public String share_url;
	public String skin;
	public String title;

	public String is_collection;

	public List<ModulesBean> modules;
	public List<ProductImageBookBean> pics;
	public BusinessCardBean business_card;
	
	public static class ModulesBean {
		
		public String name;
		public String display;
		public String content;
		public List<String>    pic;
	}
	
	public static class BusinessCardBean {
		
		public String id;
		public String name;
		public String logo;

		/**
		 * Factory that fills all three fields in one call; none of the arguments is checked, so
		 * any of them may be null.
		 */
		public static BusinessCardBean newInstance(String id, String name, String logo) {
			BusinessCardBean bean = new BusinessCardBean();
			bean.id = id;
			bean.name = name;
			bean.logo = logo;
			return bean;
		}
	}
}
