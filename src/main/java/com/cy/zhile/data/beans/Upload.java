package com.cy.zhile.data.beans;

/**
 * 图片上传结果
 */
public class Upload {

	/**
	 * Absolute URL of the uploaded image.
	 */
	private String path;

	public String getPath() {
		return path;
	}
}
