/*
 * Holds one page of hot comments for the circle home, with count alongside the Comment list.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 圈子首页-本圈精彩评论
 */
public class CircleHomeHotCommentList {

	private int count;
	private List<Comment> data;

	public int getCount() {
		return count;
	}

	public List<Comment> getData() {
		return data;
	}
}
