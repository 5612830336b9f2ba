/*
 * RecyclerView adapter that shows each AuthInfo as a left label, a right value and a background
 * colour, using item_authinfo rows. It hides the divider under the last row only.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

import java.util.List;

public class AuthInfoAdapter extends BaseQuickAdapter<AuthInfo, BaseViewHolder> {
    public AuthInfoAdapter(List<AuthInfo> data) {
        super(R.layout.item_authinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthInfo item) {
        helper.setText(R.id.tv_left, item.getLeft());
        helper.setText(R.id.tv_right, item.getRight());
        // Color.parseColor throws on a string it cannot parse, so every AuthInfo colour must be a
        // colour string such as "#f5f8ff".
        helper.setBackgroundColor(R.id.item, Color.parseColor(item.getColor()));
        // With five items, the item at index 4 equals size - 1 and hides its line. Both branches
        // set visibility because a recycled holder may still carry the previous row's setting.
        if (getItemPosition(item) == getData().size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }
}
