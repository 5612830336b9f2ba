package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 圈子搜索结果
 */
public class CircleListBean {

	private int count;
	/**
	 * 2 means nothing matched and data holds suggestions.
	 */
	private int search_type;
	private List<CircleBean> data;

	public int getCount() {
		return count;
	}

	public int getSearch_type() {
		return search_type;
	}

	public List<CircleBean> getData() {
		return data;
	}
}
