package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 话题
 */
public class TopicBean {

	private int id;
	private String title;
	/**
	 * 1 is a plain topic, other values a PK topic with two vote_info options.
	 */
	private int type;
	private List<VoteInfoBean> vote_info;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public List<VoteInfoBean> getVote_info() {
		return vote_info;
	}

	/**
	 * PK 选项
	 */
	public static class VoteInfoBean {

		private String title;

		public String getTitle() {
			return title;
		}
	}
}
