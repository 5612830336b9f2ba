/*
 * Holds one comment as shown in the lists. The setters let screens change reply count, reply text,
 * praise state, praise count and expand state on the object already held, so the row can be
 * redrawn without fetching it again.
 */
package com.cy.zhile.data.beans;

/**
 * 评论
 */
public class Comment {

	private int id;
	private int topic_id;
	private String topic_title;
	private String name;
	private String avatar;
	private String content;
	/**
	 * reply_num and dig_account are numeric Strings, parsed when a count changes.
	 */
	private String reply_num;
	private String re_content;
	/**
	 * 1 means praised by the current user.
	 */
	private int is_praise;
	/**
	 * Kept as a String like reply_num. A new count has to be formatted back to text before
	 * setDig_account.
	 */
	private String dig_account;
	/**
	 * Client-side expand state; not in the JSON.
	 */
	private boolean spread;

	public int getId() {
		return id;
	}

	public int getTopic_id() {
		return topic_id;
	}

	public String getTopic_title() {
		return topic_title;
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

	public String getReply_num() {
		return reply_num;
	}

	public void setReply_num(String reply_num) {
		this.reply_num = reply_num;
	}

	public String getRe_content() {
		return re_content;
	}

	public void setRe_content(String re_content) {
		this.re_content = re_content;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public String getDig_account() {
		return dig_account;
	}

	public void setDig_account(String dig_account) {
		this.dig_account = dig_account;
	}

	public boolean isSpread() {
		return spread;
	}

	public void setSpread(boolean spread) {
		this.spread = spread;
	}
}
