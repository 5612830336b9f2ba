/*
 * Holds a comment's detail page: the comment itself, share link, praise state, and its replies as
 * Comment objects. Only dig_account and is_praise have setters, so praise is the only state a
 * screen can change on the held object.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 评论详情（评论及其回复）
 */
public class ReplyDetail {

	private int id;
	private String user_id;
	private String name;
	private String avatar;
	private String content;
	private String re_content;
	/**
	 * reply_num is a String with no setter, unlike Comment's.
	 */
	private String reply_num;
	/**
	 * Numeric String, parsed when the praise count changes.
	 */
	private String dig_account;
	/**
	 * is_praise defaults to 0 when absent.
	 */
	private int is_praise;
	private String share_url;
	/**
	 * Replies reuse the Comment type, so the Comment setters work on each reply.
	 */
	private List<Comment> reply;

	public int getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getContent() {
		return content;
	}

	public String getRe_content() {
		return re_content;
	}

	public String getReply_num() {
		return reply_num;
	}

	public String getDig_account() {
		return dig_account;
	}

	public void setDig_account(String dig_account) {
		this.dig_account = dig_account;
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

	public List<Comment> getReply() {
		return reply;
	}
}
