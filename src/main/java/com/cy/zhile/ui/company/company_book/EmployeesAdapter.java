/*
 * Fills each employee row with an avatar, a name and a position, loading the avatar through
 * GlideUtils with a default head image. Only the last row gets a right margin, so the list ends
 * with spacing.
 */
package com.cy.zhile.ui.company.company_book;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;

class EmployeesAdapter extends BaseQuickAdapter<EmployeesBean, BaseViewHolder> {

    /**
     * Converted from dp to pixels once, when the adapter is created.
     */
    private int dp15 = DimenUtils.dip2px(15);

    public EmployeesAdapter() {
        super(R.layout.item_employees_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeesBean item) {
        GlideUtils.loadImage(item.avartar, (ImageView) helper.getView(R.id.iv_EmployeesRvItem), R.mipmap.ic_default_head);
        helper.setText(R.id.tv_name_EmployeesRvItem, item.name);


        helper.setText(R.id.tv_name_EmployeesRvItem, item.name);
        helper.setText(R.id.tv_position_EmployeesRvItem, item.station);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // With four items, position 3 gets a 15dp right margin and positions 0–2 get 0. The else
        // branch is needed because a recycled holder keeps its old margin.
        if (helper.getAdapterPosition() == getData().size() - 1)
            layoutParams.rightMargin = dp15;
        else
            layoutParams.rightMargin = 0;
    }
}
