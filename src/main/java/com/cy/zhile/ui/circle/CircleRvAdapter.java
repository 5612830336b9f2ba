/*
 * Shows circles as rows with avatar, name and an activity count. Callers can bump a row's count
 * locally after the row is opened.
 */
package com.cy.zhile.ui.circle;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CircleBean;
import com.cy.zhile.util.GlideUtils;

class CircleRvAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    public CircleRvAdapter() {
        super(R.layout.item_circle_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        ImageView iv = helper.getView(R.id.iv_icon_CircleRvItem);
        TextView tv_name = helper.getView(R.id.tv_name_CircleRvItem);
        TextView tv_num = helper.getView(R.id.tv_num);
        GlideUtils.loadImagePlaceholder(getContext(), item.getAvatar(), iv);
        tv_name.setText(item.getName());
        // The count is shown exactly as the bean's pv string, inside the "activity: N people"
        // label.
        tv_num.setText("圈子活跃度：" + item.getPv() + "人");
    }

    /**
     * Parses the row's pv as a long, adds one and stores it back as text, so "41" becomes "42",
     * then redraws every row. A null or non-numeric pv, or a position outside getData(), throws
     * and is swallowed, leaving the data unchanged.
     */
    public void updatePv(int position) {
        try {
            long pv = Long.parseLong(getData().get(position).getPv());
            pv += 1;
            getData().get(position).setPv(pv + "");
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}
