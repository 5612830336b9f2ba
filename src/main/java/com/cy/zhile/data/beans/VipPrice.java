package com.cy.zhile.data.beans;

/**
 * 会员套餐
 */
public class VipPrice {

	private String id;
	private String name;
	/**
	 * Prices are decimal Strings.
	 */
	private String price;
	private String ini_price;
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

	public String getPrice() {
		return price;
	}

	public String getIni_price() {
		return ini_price;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
