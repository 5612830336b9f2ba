/*
 * Holds an industry tree in which each entry lists its sub-industries as the same class. The
 * select flag is kept per node.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 行业（一级行业带二级行业）
 */
public class SearchIndustry {

	private String id;
	private String name;
	/**
	 * Nested entries are SearchIndustry too, so the same getters and select flag work at both
	 * levels.
	 */
	private List<SearchIndustry> second;
	/**
	 * Client-side selection state; not in the JSON.
	 */
	private boolean select;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<SearchIndustry> getSecond() {
		return second;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
