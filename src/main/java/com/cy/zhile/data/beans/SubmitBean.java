/*
 * Carries a single String id and nothing else.
 */
package com.cy.zhile.data.beans;

public class SubmitBean {

	public String id;
}
