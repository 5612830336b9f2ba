/*
 * Carries one public String field, path, with no behaviour.
 */
package com.cy.zhile.data.beans;

public class ImagePostBean {

	public String path;
}
