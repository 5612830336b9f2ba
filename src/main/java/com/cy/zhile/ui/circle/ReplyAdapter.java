/*
 * Shows the replies under a comment as item_reply rows and flips a reply's like state locally once
 * the server has accepted the like. setLike and convert share two Comment fields: is_praise, which
 * is 1 when liked, and dig_account, which holds the like count as a string.
 */
package com.cy.zhile.ui.circle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.widget.CustomCommentTxtView;
import com.cy.zhile.widget.CustomLikeView;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public ReplyAdapter(List<Comment> data) {
        super(R.layout.item_reply, data);
    }

    public void setLike(int position) {
        Comment comment = getData().get(position);
        try {
            long like = Long.parseLong(comment.getDig_account());
            // Reads the old is_praise, so it must run before the flag is flipped below. A value of
            // 0 means not yet liked, so the count rises, for example "7" to "8"; otherwise it
            // falls.
            comment.setDig_account(comment.getIs_praise() == 0 ? like + 1 + "" : like - 1 + "");
        } catch (Exception e) {
            // If the count doesn't parse, the flag is still flipped below but the count stays the
            // same.
            e.printStackTrace();
        }
        comment.setIs_praise(comment.getIs_praise() == 0 ? 1 : 0);
        // position indexes getData(), so the header row count is added to reach the right adapter
        // row.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tv_name, item.getName());
        CustomCommentTxtView txtView = helper.getView(R.id.cl_content);
        txtView.setTextContent(item.getContent());
        txtView.setRePlyNum(item.getReply_num());
        txtView.setRePlyContent(item.getRe_content());
        // Reply rows never show a reply button of their own.
        txtView.hasReplyButton(false);
        ImageView imageView = helper.getView(R.id.iv_head);
        GlideUtils.loadImagePlaceholder(getContext(), item.getAvatar(), imageView, R.mipmap.ic_default_head);
        CustomLikeView likeView = helper.getView(R.id.ll_like);
        likeView.setLike(item.getIs_praise() == 1);
        likeView.setTv_like_num(item.getDig_account());
    }
}
