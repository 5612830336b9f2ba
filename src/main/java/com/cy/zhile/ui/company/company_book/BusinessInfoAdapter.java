/*
 * Binds each row as a key/value pair: element 0 of the String array goes to the first child of the
 * item's root layout and element 1 to the second. Every array must therefore hold at least two
 * entries.
 */
package com.cy.zhile.ui.company.company_book;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

class BusinessInfoAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public BusinessInfoAdapter() {
        super(R.layout.item_business_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] strings) {
        ViewGroup group = (ViewGroup) helper.itemView;
        TextView tvKey = (TextView) group.getChildAt(0);
        TextView tvValue = (TextView) group.getChildAt(1);
        tvKey.setText(strings[0]);
        tvValue.setText(strings[1]);
    }
}
