/*
 * Shows one of three fixed images per row, chosen by layout position. The string items only decide
 * how many rows there are, and their values are not read.
 */
package com.cy.zhile.ui.all_industry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

import java.util.List;

public class VpImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VpImageAdapter(List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Positions above 2 match no case, so convert sets no image for those rows.
        int layoutPosition = helper.getLayoutPosition();
        switch (layoutPosition){
            case 0:
                helper.setImageResource(R.id.iv_img, R.mipmap.lian_remcyl_img1);
                break;
            case 1:
                helper.setImageResource(R.id.iv_img, R.mipmap.lian_remcyl_img2);
                break;
            case 2:
                helper.setImageResource(R.id.iv_img, R.mipmap.lian_remcyl_img3);
                break;
        }
    }
}
