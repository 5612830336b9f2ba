/*
 * Holds a page of circle news items with count next to the list. Each item's praise, comment and
 * view counts can be written back through setters after a change.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 圈子资讯列表
 */
public class NewsListBean {

	private int count;
	private List<DataBean> data;

	public int getCount() {
		return count;
	}

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * 资讯
	 */
	public static class DataBean {

		/**
		 * This nested DataBean has the same fields as CircleDetailBean.AroundInfoBean, but the two
		 * are separate types.
		 */
		private int id;
		/**
		 * title may hold HTML.
		 */
		private String title;
		private String cover;
		/**
		 * The counts are numeric Strings, parsed when a count changes.
		 */
		private String praise_number;
		private String comment_num;
		private String pv;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getCover() {
			return cover;
		}

		public String getPraise_number() {
			return praise_number;
		}

		public void setPraise_number(String praise_number) {
			this.praise_number = praise_number;
		}

		public String getComment_num() {
			return comment_num;
		}

		public void setComment_num(String comment_num) {
			this.comment_num = comment_num;
		}

		public String getPv() {
			return pv;
		}

		public void setPv(String pv) {
			this.pv = pv;
		}
	}
}
