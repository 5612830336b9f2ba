/*
 * Binds a mixed list of comment rows and topic rows, choosing a layout by each item's type code
 * and filling it from the matching bean. Comment rows change their expanded and like state by
 * mutating the Comment objects held in the adapter's own data, then redraw every row with
 * notifyDataSetChanged. setLike is the entry point for a like change at a given position.
 */
package com.cy.zhile.ui.circle;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.data.beans.TopicBean;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.widget.CustomCommentTxtView;
import com.cy.zhile.widget.CustomLikeView;

import java.util.List;

public class CircleAdapter extends BaseMultiItemQuickAdapter<HotCommentTopicBean, BaseViewHolder> {
    /**
     * Item type codes; each is paired with a layout in the constructor, and convert switches on
     * the same values.
     */
    public static final int COMMENT = 0;
    public static final int TOPIC = 1;

    public CircleAdapter(List<HotCommentTopicBean> data) {
        super(data);
        addItemType(COMMENT, R.layout.item_circle_comment);
        addItemType(TOPIC, R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotCommentTopicBean item) {
        switch (holder.getItemViewType()) {
            case COMMENT:
                Comment comment = item.getComment();
                holder.setText(R.id.tv_name, comment.getName());
                CustomCommentTxtView cl_content = holder.getView(R.id.cl_content);
                cl_content.setTextContent(comment.getContent());
                cl_content.setRePlyNum(comment.getReply_num());
                cl_content.setRePlyContent(comment.getRe_content());
                // Tapping the content flips the comment's expanded flag in the data and redraws
                // all rows, so the expanded state survives view recycling.
                cl_content.setClick(() -> {
                    comment.setSpread(!comment.isSpread());
                    notifyDataSetChanged();
                });
                GlideUtils.loadImagePlaceholder(getContext(), comment.getAvatar(), (ImageView) holder.getView(R.id.iv_head), R.mipmap.ic_default_head);
                holder.setText(R.id.tv_topic, "# " + comment.getTopic_title());
                CustomLikeView ll_like = holder.getView(R.id.ll_like);
                ll_like.setLike(comment.getIs_praise() == 1);
                ll_like.setTv_like_num(comment.getDig_account());
                break;
            case TOPIC:
                TopicBean topicBean = item.getTopicBean();
                holder.setText(R.id.tv_title, "# " + topicBean.getTitle());
                TextView tv_title = holder.getView(R.id.tv_title);
                // The title is reset to unlimited lines first because holders are recycled; only
                // the non-type-1 branch limits it to one line.
                tv_title.setMaxLines(Integer.MAX_VALUE);
                if (topicBean.getType() == 1) {
                    holder.setGone(R.id.ll_pk_un_sel, true);
                    holder.setGone(R.id.cl_pk_sel, true);
                } else {
                    tv_title.setMaxLines(1);
                    holder.setGone(R.id.ll_pk_un_sel, false);
                    holder.setGone(R.id.cl_pk_sel, true);
                    // Non-type-1 topics read the first two vote entries, so vote_info is expected
                    // to hold at least two items here.
                    holder.setText(R.id.tv_pk_left, topicBean.getVote_info().get(0).getTitle());
                    holder.setText(R.id.tv_pk_right, topicBean.getVote_info().get(1).getTitle());
                }
                break;
        }
    }

    /**
     * Toggles the like state of the comment at pos: when not yet praised (0) the count goes up by
     * one, otherwise down by one, e.g. "12" with is_praise 0 becomes "13" with is_praise 1. If the
     * count string does not parse as a long, the count is left as it was while the praise flag
     * still flips.
     */
    public void setLike(int pos) {
        Comment comment = getData().get(pos).getComment();
        try {
            long num = Long.parseLong(comment.getDig_account());
            comment.setDig_account(comment.getIs_praise() == 0 ? (num + 1 + "") : (num - 1 + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        comment.setIs_praise(comment.getIs_praise() == 0 ? 1 : 0);
        notifyDataSetChanged();
    }
}
