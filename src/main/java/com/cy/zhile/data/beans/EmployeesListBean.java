/*
 * Pairs a count with a list of EmployeesBean; nothing here ties count to the list's size.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class EmployeesListBean {
	
	public int count;
	public List<EmployeesBean> data;
}
