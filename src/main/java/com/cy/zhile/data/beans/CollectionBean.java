/*
 * Holds a list of topics the user collected or took part in.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 我收藏的话题/我参与的话题
 */
public class CollectionBean {

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * 话题
	 */
	public static class DataBean {

		private int id;
		private String title;
		/**
		 * collect_id is separate from the topic id and has its own getter.
		 */
		private int collect_id;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public int getCollect_id() {
			return collect_id;
		}
	}
}
