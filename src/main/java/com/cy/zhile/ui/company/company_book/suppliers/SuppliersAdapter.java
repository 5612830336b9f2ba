/*
 * Binds supplier rows by handing each item and its adapter position to DataUtils, which fills the
 * row's views. Each holder also applies fixed outer margins to its row once, when the holder is
 * created.
 */
package com.cy.zhile.ui.company.company_book.suppliers;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;

/**
 * 主要供应商 ada
 */
public class SuppliersAdapter extends BaseQuickAdapter<CompanyBookDetailBean.SuppliersBean, SuppliersAdapter.Vh> {
    public SuppliersAdapter() {
        super(R.layout.item_suppliers);
    }

    @Override
    protected void convert(Vh vh, CompanyBookDetailBean.SuppliersBean item) {
        // The position is passed along with the item, so DataUtils can use the row's place in the
        // list.
        DataUtils.setSuppliersInfo(vh.itemView, item, vh.getAdapterPosition());
    }

    public class Vh extends BaseViewHolder {

        public Vh(View view) {
            super(view);
            // The margins are set once per holder rather than on every bind, because they are the
            // same for every row: 8dp top and bottom, 15dp left and right.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = lp.bottomMargin = DimenUtils.dip2px(8);
            lp.rightMargin = lp.leftMargin = DimenUtils.dip2px(15);
            // The layout is requested again so the changed margins take effect.
            view.requestLayout();
        }
    }


}
