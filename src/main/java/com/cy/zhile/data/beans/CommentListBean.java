/*
 * Holds one page of comments, with count next to the data list.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListBean {

	private int count;
	private List<Comment> data;

	public int getCount() {
		return count;
	}

	public List<Comment> getData() {
		return data;
	}
}
