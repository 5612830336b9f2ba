/*
 * Holds two lists, hot_search and hot_news, that share the nested DataBean element type, plus a
 * long server_time, all private with plain accessors.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class HomeHotMsgBean {

	private List<DataBean> hot_search;
	private List<DataBean> hot_news;
	private long server_time;

	/**
	 * Returns the stored list reference itself, so changes made through it also change this bean;
	 * getHot_news behaves the same way.
	 */
	public List<DataBean> getHot_search() {
		return hot_search;
	}

	public void setHot_search(List<DataBean> hot_search) {
		this.hot_search = hot_search;
	}

	public List<DataBean> getHot_news() {
		return hot_news;
	}

	public void setHot_news(List<DataBean> hot_news) {
		this.hot_news = hot_news;
	}

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

	/**
	 * One entry type serves both lists; id is an int while around_id is a String.
	 */
	public static class DataBean {

		private String name;
		private int id;
		private String title;
		private String around_id;
		private String around_name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getAround_id() {
			return around_id;
		}

		public void setAround_id(String around_id) {
			this.around_id = around_id;
		}

		public String getAround_name() {
			return around_name;
		}

		public void setAround_name(String around_name) {
			this.around_name = around_name;
		}
	}
}
