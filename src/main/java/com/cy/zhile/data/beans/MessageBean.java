package com.cy.zhile.data.beans;

/**
 * 消息
 */
public class MessageBean {

	private String id;
	private String content;
	/**
	 * Epoch seconds.
	 */
	private long create_time;
	/**
	 * 1 shows the new badge.
	 */
	private int is_read;
	private int unread_count;
	/**
	 * Client-side message type set by the constructor; not in the JSON.
	 */
	private int type;
	/**
	 * Client-side expand state.
	 */
	private boolean spread;
	/**
	 * Client-side: the content needs more than three lines.
	 */
	private boolean haveMore;

	/**
	 * Used by Gson.
	 */
	public MessageBean() {
	}

	/**
	 * One row of the message center; the other fields are copied in from getLastMsg.
	 */
	public MessageBean(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public int getIs_read() {
		return is_read;
	}

	public int getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(int unread_count) {
		this.unread_count = unread_count;
	}

	public int getType() {
		return type;
	}

	public boolean isSpread() {
		return spread;
	}

	public void setSpread(boolean spread) {
		this.spread = spread;
	}

	public boolean isHaveMore() {
		return haveMore;
	}

	public void setHaveMore(boolean haveMore) {
		this.haveMore = haveMore;
	}
}
