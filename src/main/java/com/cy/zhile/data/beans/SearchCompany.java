package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 企业搜索结果
 */
public class SearchCompany {

	private List<Company> data;
	/**
	 * 1 means data matched the search; other values mean suggestions.
	 */
	private int is_rec;

	public List<Company> getData() {
		return data;
	}

	public int getIs_rec() {
		return is_rec;
	}
}
