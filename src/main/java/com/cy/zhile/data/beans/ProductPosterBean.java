/*
 * Public-field holder for poster data, with a list of PicsBean entries that each pair a name with
 * a pic string.
 */
package com.cy.zhile.data.beans;

import java.util.List;

public class ProductPosterBean {

	public String name;
	public String address;
	public String id;
	public String phone;
	public String skin;
	public String title;
	public List<PicsBean> pics;

	public static class PicsBean {

		public String name;
		public String pic;
	}
}
