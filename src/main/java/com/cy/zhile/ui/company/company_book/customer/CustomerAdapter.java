/*
 * Renders customer entries through BaseQuickAdapter with the item_customer layout. convert hands
 * the item view, the bean and the holder's adapter position to DataUtils.setCustomerInfo, which
 * fills the row. Each Vh sets its row margins when it is created, so every row gets the same
 * spacing before its first layout.
 */
package com.cy.zhile.ui.company.company_book.customer;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;

public class CustomerAdapter extends BaseQuickAdapter<CompanyBookDetailBean.CustomerBean, CustomerAdapter.Vh> {

    public CustomerAdapter() {
        super(R.layout.item_customer);
    }

    @Override
    protected void convert(Vh holder, CompanyBookDetailBean.CustomerBean bean) {
        DataUtils.setCustomerInfo(holder.itemView, bean, holder.getAdapterPosition());
    }

    public class Vh extends BaseViewHolder {
        public Vh(View itemView) {
            super(itemView);

            // The cast requires the item layout's root to have margin-capable layout params; any
            // other params type throws ClassCastException here.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

            // 8dp above and below each row and 15dp at each side, converted to pixels for the
            // current screen density.
            params.topMargin = params.bottomMargin = DimenUtils.dip2px(8);
            params.leftMargin = params.rightMargin = DimenUtils.dip2px(15);

            // Changing the params object alone does not trigger a new layout pass, so
            // requestLayout makes the new margins take effect.
            itemView.requestLayout();
        }
    }
}
