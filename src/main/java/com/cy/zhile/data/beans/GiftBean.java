/*
 * Holds one business-card gift pack: its id, the card it belongs to, its claim status and its end
 * time as a String.
 */
package com.cy.zhile.data.beans;

/**
 * 名片定制礼包
 */
public class GiftBean {

	private String id;
	private String card_id;
	/**
	 * 0 可领取, 1 已领取, 5 已失效.
	 */
	private int status;
	private String end_time;

	public String getId() {
		return id;
	}

	public String getCard_id() {
		return card_id;
	}

	public int getStatus() {
		return status;
	}

	public String getEnd_time() {
		return end_time;
	}
}
