/*
 * Holds the list of feedback types, each with an int id and a name.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 意见反馈类型
 */
public class TypeBean {

	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	/**
	 * 反馈类型
	 */
	public static class ListBean {

		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
