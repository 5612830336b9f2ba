/*
 * Holds only an id and a name, both Strings.
 */
package com.cy.zhile.data.beans;

/**
 * 猜你感兴趣的企业名片实体类
 */
public class RandomCompanyBean {
	
	public String id;
	public String name;
}
