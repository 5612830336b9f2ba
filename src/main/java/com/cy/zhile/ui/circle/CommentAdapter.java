/*
 * Shows comments with author, content, reply count and reply preview, avatar and a like toggle.
 * Each row's content view reports expand taps through the SpreadClick callback. setLike flips a
 * comment's like state and count locally and redraws that one row.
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

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Must be set through setSpreadClick before rows can be tapped; the row's click calls it
     * directly.
     */
    SpreadClick spreadClick;

    public interface SpreadClick {
        void spread(int position);
    }

    public CommentAdapter(List<Comment> data) {
        super(R.layout.item_comment, data);
    }

    /**
     * The position is a data index. Is_praise 0 becomes 1 and the count rises by one, 7 to 8; any
     * other value becomes 0 and the count falls by one. An unparseable count is left as is, but
     * the like state still flips. The header count is added to turn the data index into an adapter
     * position.
     */
    public void setLike(int position) {
        Comment item = getData().get(position);
        try {
            long like = Long.parseLong(item.getDig_account());
            item.setDig_account((item.getIs_praise() == 0 ? like + 1 : like - 1) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        item.setIs_praise(item.getIs_praise() == 0 ? 1 : 0);
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment item) {
        holder.setText(R.id.tv_name, item.getName());
        CustomCommentTxtView viewById = holder.getView(R.id.cl_content);
        viewById.setTextContent(item.getContent());
        viewById.setRePlyNum(item.getReply_num());
        viewById.setRePlyContent(item.getRe_content());
        viewById.setClick(() -> {
            // The position is read at tap time, not bind time, so it stays correct after rows
            // move; it includes header rows.
            spreadClick.spread(holder.getAdapterPosition());
        });
        // Asks for a new measure after the text views change, so the row can resize to its new
        // content.
        holder.itemView.requestLayout();
        GlideUtils.loadImagePlaceholder(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_head), R.mipmap.ic_default_head);
        CustomLikeView viewById1 = holder.getView(R.id.ll_like);
        // Only is_praise 1 shows as liked.
        viewById1.setLike(item.getIs_praise() == 1);
        viewById1.setTv_like_num(item.getDig_account());
    }

    public void setSpreadClick(SpreadClick spreadClick) {
        this.spreadClick = spreadClick;
    }
}
