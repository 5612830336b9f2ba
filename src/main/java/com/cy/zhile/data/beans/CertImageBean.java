/*
 * Carries a single String field, cert_url, and nothing else.
 */
package com.cy.zhile.data.beans;

public class CertImageBean {

	public String cert_url;
}
