/*
 * A page_count plus one page of CertifyBean entries from CompanyBookDetailBean.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class CompanyBookQcBean {

	public int page_count;
	public List<CompanyBookDetailBean.CertifyBean> list;


}
