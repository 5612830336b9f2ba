/*
 * Private int flags with paired getters and setters; any field never set reads as 0, the Java
 * default for int.
 */
package com.cy.zhile.data.beans;

public class CheckQualityCompany {

	public int getIs_high_quality() {
		return is_high_quality;
	}

	public void setIs_high_quality(int is_high_quality) {
		this.is_high_quality = is_high_quality;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	/**
	 * The four fields sit between the accessors; each has its own getter and setter pair, and none
	 * of them adds logic.
	 */
	private int is_high_quality;
	private int is_vip;
	private int business_card_create;
	private int hits_pass;

	public int getBusiness_card_create() {
		return business_card_create;
	}

	public void setBusiness_card_create(int business_card_create) {
		this.business_card_create = business_card_create;
	}

	public int getHits_pass() {
		return hits_pass;
	}

	public void setHits_pass(int hits_pass) {
		this.hits_pass = hits_pass;
	}
}
