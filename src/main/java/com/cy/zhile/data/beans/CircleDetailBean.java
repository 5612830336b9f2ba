/*
 * Holds a circle's detail: name, view count, collection flag and its banner news items. Absent int
 * fields stay at the Java default 0, so a missing is_collection reads as not collected.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 圈子详情
 */
public class CircleDetailBean {

	private String name;
	private String pv;
	/**
	 * 1 means the circle is collected.
	 */
	private int is_collection;
	/**
	 * Uses the nested CircleDetailBean.AroundInfoBean, not CircleHome.HostBean.AroundInfoBean,
	 * which has the same simple name.
	 */
	private List<AroundInfoBean> aroundInfo;

	public String getName() {
		return name;
	}

	public String getPv() {
		return pv;
	}

	public int getIs_collection() {
		return is_collection;
	}

	public List<AroundInfoBean> getAroundInfo() {
		return aroundInfo;
	}

	/**
	 * 圈子资讯（banner）
	 */
	public static class AroundInfoBean {

		/**
		 * id is an int here but a String in CircleHome.HostBean.AroundInfoBean, so ids from the
		 * two classes cannot be compared directly.
		 */
		private int id;
		private String cover;
		/**
		 * title may hold HTML.
		 */
		private String title;
		/**
		 * The counts are numeric Strings, parsed when a count changes.
		 */
		private String comment_num;
		private String praise_number;
		private String pv;

		public int getId() {
			return id;
		}

		public String getCover() {
			return cover;
		}

		public String getTitle() {
			return title;
		}

		public String getComment_num() {
			return comment_num;
		}

		/**
		 * The count setters let a screen write a changed count back into the item it already
		 * holds.
		 */
		public void setComment_num(String comment_num) {
			this.comment_num = comment_num;
		}

		public String getPraise_number() {
			return praise_number;
		}

		public void setPraise_number(String praise_number) {
			this.praise_number = praise_number;
		}

		public String getPv() {
			return pv;
		}

		public void setPv(String pv) {
			this.pv = pv;
		}
	}
}
