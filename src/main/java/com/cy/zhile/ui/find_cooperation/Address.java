package com.cy.zhile.ui.find_cooperation;

import java.util.List;

/**
 * 省市数据，由 R.string.address_json 等字符串解析
 */
public class Address {

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * 省或市；省的 secondList 为其下的市
	 */
	public static class DataBean {

		private int id;
		private String name;
		private List<DataBean> secondList;
		/**
		 * Client-side selection state of the filter lists; not in the JSON.
		 */
		private boolean select;

		/**
		 * The area picker shows each item by its text, so this is the name.
		 */
		@Override
		public String toString() {
			return name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List<DataBean> getSecondList() {
			return secondList;
		}

		public boolean isSelect() {
			return select;
		}

		public void setSelect(boolean select) {
			this.select = select;
		}
	}
}
