/*
 * Renders Comment items as rows with name, avatar, body, reply count, latest reply and a like
 * control, and lets the screen flip an item's like state locally; setLike changes the held Comment
 * and redraws, and convert reads those same fields back.
 */
package com.cy.zhile.ui.personal_center;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.widget.CustomCommentTxtView;
import com.cy.zhile.widget.CustomLikeView;

import java.util.List;

public class MyAddToAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public MyAddToAdapter(@Nullable List<Comment> data) {
        super(R.layout.item_my_add_to, data);
    }

    /**
     * The count changes before is_praise flips, because the old flag picks the direction:
     * dig_account "5" with is_praise 0 becomes "6" and 1, while "5" with is_praise 1 becomes "4"
     * and 0; if the count does not parse, only the flag flips.
     */
    public void setLike(int pos){
        Comment  comment = getData().get(pos);
        try {
            long localNum=Long.parseLong(comment.getDig_account());
            comment.setDig_account(comment.getIs_praise()==0?localNum+1+"":localNum-1+"");
        }catch (Exception e){
            e.printStackTrace();
        }
        comment.setIs_praise(comment.getIs_praise()==0?1:0);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tv_name, item.getName());
        CustomCommentTxtView customCommentTxtView = helper.getView(R.id.cl_content);
        customCommentTxtView.setTextContent(item.getContent());
        customCommentTxtView.setRePlyNum(item.getReply_num());
        customCommentTxtView.setRePlyContent(item.getRe_content());
        GlideUtils.loadImagePlaceholder(getContext(),item.getAvatar(), (ImageView) helper.getView(R.id.iv_head),R.mipmap.ic_default_head);
        CustomLikeView customLikeView = helper.getView(R.id.ll_like);
        // is_praise 1 shows the liked state; any other value shows not liked.
        customLikeView.setLike(item.getIs_praise()==1);
        customLikeView.setTv_like_num(item.getDig_account());

    }
}
