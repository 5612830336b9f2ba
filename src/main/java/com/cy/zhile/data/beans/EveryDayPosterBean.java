package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 每日海报
 */
public class EveryDayPosterBean {

	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	/**
	 * 海报
	 */
	public static class ListBean {

		private String pic;
		/**
		 * 2 shows dark text, other values white text.
		 */
		private int bg_type;

		public String getPic() {
			return pic;
		}

		public int getBg_type() {
			return bg_type;
		}
	}
}
