/*
 * Holds version fields with plain accessors; force_up and newest are ints and the two version
 * values are Strings, so any version comparison is left to callers.
 */
package com.cy.zhile.data.beans;

public class VersionBean {

	private String c_version;
	private String l_version;
	private String v_introduce;
	/**
	 * Unlike the other fields, force_up has no private modifier, so code in this package can also
	 * read it directly.
	 */
	int force_up ;
	private String v_android_url ;
	private int    newest;

	public int getForce_up() {
		return force_up;
	}

	public void setForce_up(int force_up) {
		this.force_up = force_up;
	}

	public String getV_android_url() {
		return v_android_url;
	}

	public void setV_android_url(String v_android_url) {
		this.v_android_url = v_android_url;
	}

	public int getNewest() {
		return newest;
	}

	public void setNewest(int newest) {
		this.newest = newest;
	}

	public String getC_version() {
		return c_version;
	}

	public void setC_version(String c_version) {
		this.c_version = c_version;
	}

	public String getL_version() {
		return l_version;
	}

	public void setL_version(String l_version) {
		this.l_version = l_version;
	}

	/**
	 * 版本简介
	 */
	public String getV_introduce() {
		return v_introduce;
	}

	public void setV_introduce(String v_introduce) {
		this.v_introduce = v_introduce;
	}
}
