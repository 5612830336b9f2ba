/*
 * Binds VIP price plans to a list of cards showing the name, the sale price, the struck-through
 * original price and the amount saved. Selection is single-choice: setSelect clears every plan's
 * flag, marks one, and redraws the list. A selected card shows the highlight image and a bitmap
 * background, while the others get a framed shape background.
 */
package com.cy.zhile.ui.vip;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.VipPrice;
import com.cy.zhile.util.NumberUtils;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.util.List;

public class AdapterVip2 extends BaseQuickAdapter<VipPrice, BaseViewHolder> {

    public AdapterVip2(@Nullable List<VipPrice> data) {
        super(R.layout.item_vip_term, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, VipPrice item) {
        holder.setText(R.id.item_vip_time, item.getName());
        holder.setText(R.id.tv_real_price, NumberUtils.format(item.getPrice()));
        holder.setText(R.id.tv_price, NumberUtils.format(item.getIni_price()));
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_num = holder.getView(R.id.tv_num);
        // Savings are the original price minus the sale price, both wrapped in BigDecimal, so with
        // an original of 300 and a price of 198 the text is 省, then NumberUtils.sub's rendering of
        // 102, then 元.
        tv_num.setText(
                "省" + NumberUtils.sub(new BigDecimal(item.getIni_price()), new BigDecimal(item.getPrice())) + "元");
        // setFlags replaces all of the paint's flags with the strike-through flag alone, instead
        // of adding to them.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        View view_ll = holder.getView(R.id.item_vip_ll);
        holder.setVisible(R.id.iv_vip_bg, item.isSelect());
        view_ll.setBackgroundResource(item.isSelect() ? R.mipmap.ic_open_vip_bg4 : R.drawable.shape_frame_bfbfbf_8);
    }

    /**
     * Clears every flag before setting one, so exactly one plan stays selected; position must be a
     * valid index into the current data.
     */
    public void setSelect(int position) {
        List<VipPrice> data = getData();
        for (VipPrice vip : data) {
            vip.setSelect(false);
        }
        data.get(position).setSelect(true);
        notifyDataSetChanged();
    }
}
