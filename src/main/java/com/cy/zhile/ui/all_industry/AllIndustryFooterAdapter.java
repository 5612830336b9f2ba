/*
 * Binds Company items to footer rows that show a logo, a name and a visit count, without the
 * high-quality styling. setPv adds one visit to an item's count and redraws that row.
 */
package com.cy.zhile.ui.all_industry;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.util.GlideUtils;

import java.util.List;

public class AllIndustryFooterAdapter extends BaseQuickAdapter<Company, BaseViewHolder> {
    public AllIndustryFooterAdapter(List<Company> dataList) {
        super(R.layout.item_all_industry_footer_rlv_item, dataList);
    }
    @Override
    protected void convert(BaseViewHolder holder, Company item) {
        //完成ItemView的绘制
        GlideUtils.loadImageWithRatio(item.getLogo(),(ImageView) holder.getView(R.id.iv_company),0,1.882353f);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_num, item.getAccount()+"人访问过");
    }

    /**
     * Uses the same parse-and-increment logic as AllIndustryAdapter.setPv. If the count is not a
     * number or pos is invalid, nothing happens.
     */
    public void setPv(int pos) {
        try {
            long pv = Long.parseLong(getData().get(pos).getAccount());
            pv++;
            getData().get(pos).setAccount(pv+"");
            // The header count is added because notifyItemChanged expects an adapter position, not
            // a data index.
            notifyItemChanged(pos+getHeaderLayoutCount());
        }catch (Exception e){
        }
    }
}
