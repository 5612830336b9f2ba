/*
 * A page_count plus one page of CustomerBean entries from CompanyBookDetailBean.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class CustomBean {

	public int page_count;
	public List<CompanyBookDetailBean.CustomerBean> list;
}
