/*
 * A page_count plus one page of the nested CompanyBookDetailBean.SuppliersBean type, which shares
 * this class's simple name.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class SuppliersBean {

	public int page_count;
	public List<CompanyBookDetailBean.SuppliersBean> list;
}
