/*
 * Wraps a topic or a comment as one entry of a multi-type list. The int type is also returned as
 * the item type, so it decides which layout the list uses. The constructor used decides which
 * payload is set; the others stay null.
 */
package com.cy.zhile.ui.circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.data.beans.TopicBean;

public class HotCommentTopicBean implements MultiItemEntity {
    /**
     * Read by both getType and getItemType, so setType also changes the layout the row is shown
     * with.
     */
    private int type;
    private TopicBean topicBean;
    private Comment comment;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves both topicBean and comment null.
     */
    public HotCommentTopicBean(int type) {
        this.type = type;
    }

    public HotCommentTopicBean(int type, Comment comment) {
        this.type = type;
        this.comment = comment;
    }

    public HotCommentTopicBean(int type, TopicBean topicBean) {
        this.type = type;
        this.topicBean = topicBean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public TopicBean getTopicBean() {
        return topicBean;
    }

    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
