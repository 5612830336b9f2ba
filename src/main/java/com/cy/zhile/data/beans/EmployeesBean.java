/*
 * Public String fields for one employee entry, listed by CompanyBookDetailBean and
 * EmployeesListBean.
 */
package com.cy.zhile.data.beans;

/**
 * 员工
 */
public class EmployeesBean {
	
	public String id;
	public String person_id;
	public String personal_id;
	public String name;
	public String station;
    public String avartar;
}
