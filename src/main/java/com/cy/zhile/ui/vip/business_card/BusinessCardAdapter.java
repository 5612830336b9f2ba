/*
 * Binds each GiftBean to an item_business_card row. The end time is shown after a fixed validity
 * prefix. The status then picks the button label, the button background and the tag image: 0 gets
 * the claim label, 1 the claimed label, and 5 the expired label with the lose tag.
 */
package com.cy.zhile.ui.vip.business_card;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.GiftBean;

import java.util.List;

public class BusinessCardAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    public BusinessCardAdapter(@Nullable List<GiftBean> data) {
        super(R.layout.item_business_card, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftBean item) {
        Button btn_next = helper.getView(R.id.btn_next);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        helper.setText(R.id.tv_time,"有效期至"+item.getEnd_time());
        // GetBusinessCardActivity's child-click handler compares the button text set here to
        // decide where to navigate. Changing one of these label strings therefore changes which
        // rows react to a tap.
        switch (item.getStatus()){
            case 0:
                btn_next.setText("去领取");               // 1已领取 5 已失效
                iv_tag.setImageResource(R.mipmap.ic_no_lose);
                btn_next.setBackgroundResource(R.drawable.shape_business_un_get);
                break;
            case 1:
                btn_next.setText("已领取");
                iv_tag.setImageResource(R.mipmap.ic_no_lose);
                btn_next.setBackgroundResource(R.drawable.shape_business_get);
                break;
            case 5:
                iv_tag.setImageResource(R.mipmap.ic_lose);
                btn_next.setText("已失效");
                btn_next.setBackgroundResource(R.drawable.shape_business_lose);
                break;
        }

    }
}
