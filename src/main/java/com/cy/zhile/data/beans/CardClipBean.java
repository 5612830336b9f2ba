/*
 * Holds a count plus a list of card entries; each DataBean keeps every value as a String except
 * is_high_quality, which is an int.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class CardClipBean {

	public int count;
	public List<DataBean> data;

	public static class DataBean {
		public String id;
		public String collect_id;
		public String name;
		public String station;
		public String company;
		public String logo;
		public String avartar;
		public String phone;
		public String business_name;
		public String pv;
		public String product_desc;

		public int is_high_quality;
	}
}
