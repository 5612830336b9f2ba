/*
 * Holds a topic's detail: vote options and state, collection flag, next-topic id and share link.
 * Only is_collection has a setter, so collecting can be toggled on the held object.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 话题详情
 */
public class TopicDetail {

	private int id;
	private String title;
	private int type;
	/**
	 * 1 means the user has voted.
	 */
	private int is_vote;
	private List<VoteInfoBean> vote_info;
	/**
	 * 0 is the left option, 1 the right.
	 */
	private int select_option;
	private int is_collection;
	/**
	 * 0 means there is no next topic.
	 */
	private int next_id;
	private String share_url;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getIs_vote() {
		return is_vote;
	}

	public List<VoteInfoBean> getVote_info() {
		return vote_info;
	}

	public int getSelect_option() {
		return select_option;
	}

	public int getIs_collection() {
		return is_collection;
	}

	public int getNext_id() {
		return next_id;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setIs_collection(int is_collection) {
		this.is_collection = is_collection;
	}

	/**
	 * PK 选项及票数
	 */
	public static class VoteInfoBean {

		private String title;
		/**
		 * The vote count is a float, not an int.
		 */
		private float account;

		public String getTitle() {
			return title;
		}

		public float getAccount() {
			return account;
		}
	}
}
