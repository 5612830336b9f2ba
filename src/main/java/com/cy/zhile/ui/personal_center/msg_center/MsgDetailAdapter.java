package com.cy.zhile.ui.personal_center.msg_center;

import android.text.StaticLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.MessageBean;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.TimeUtil;

import java.util.List;

public class MsgDetailAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MsgDetailAdapter(List<MessageBean> data) {
        super(R.layout.item_msg_detail, data);
    }

    /**
     * Resets expand state before replacing the data, so a refreshed page starts collapsed.
     */
    public void refresh(List<MessageBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSpread(false);
            list.get(i).setHaveMore(false);
        }
        setNewInstance(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The new marker shows when is_read equals 1.
        helper.setVisible(R.id.iv_new, item.getIs_read() == 1);
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_spread = helper.getView(R.id.iv_spread);
        // When collapsed, the content is capped at three lines; when expanded, it has no line
        // limit.
        tv_content.setMaxLines(item.isSpread() ? Integer.MAX_VALUE : 3);
        tv_content.setText(item.getContent());
        helper.setText(R.id.tv_time, TimeUtil.getDateToString(item.getCreate_time()));
        helper.setText(R.id.tv_spread, item.isSpread() ? "收起" : "展开");
        // 360 degrees looks the same as 0; 180 flips the arrow while expanded.
        iv_spread.setRotation(item.isSpread() ? 180 : 360);
        // the expand toggle is only shown when the text needs more than three lines
        StaticLayout layout = StaticLayout.Builder.obtain(item.getContent(), 0, item.getContent().length(), tv_content.getPaint(),
                DimenUtils.dip2px(305)).build();
        int lines = layout.getLineCount();
        if (lines > 3) {
            item.setHaveMore(true);
        } else {
            item.setHaveMore(false);
        }
        helper.setGone(R.id.ll_spread,!item.isHaveMore());
        helper.getView(R.id.ll_spread).setOnClickListener(v -> {
            // Flips only this item and rebinds its own row.
            item.setSpread(!item.isSpread());
            notifyItemChanged(getItemPosition(item));
        });
    }
}
