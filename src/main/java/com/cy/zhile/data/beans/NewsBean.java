package com.cy.zhile.data.beans;

/**
 * 资讯详情
 */
public class NewsBean {

	private String id;
	/**
	 * content is HTML.
	 */
	private String content;
	/**
	 * 1 means praised by the current user.
	 */
	private int is_praise;
	private String share_url;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public String getShare_url() {
		return share_url;
	}
}
