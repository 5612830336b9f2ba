/*
 * Binds Company items to list rows that show a logo, a name and a visit count. The row's styling
 * depends on the item's high-quality flag. setPv lets a caller add one visit to a row's count in
 * place and then redraw that row.
 */
package com.cy.zhile.ui.all_industry;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.util.GlideUtils;

import java.util.List;

public class AllIndustryAdapter extends BaseQuickAdapter<Company, BaseViewHolder> {
    public AllIndustryAdapter(List<Company> dataList) {
        super(R.layout.item_all_industry_company, dataList);
    }
    @Override
    protected void convert(BaseViewHolder holder, Company item) {
        //完成ItemView的绘制
        GlideUtils.loadImageWithRatio(item.getLogo(),(ImageView) holder.getView(R.id.iv_company),0,1.882353f);

        // The views are looked up once so that both branches below set the same views.
        View cl_bg = holder.getView(R.id.cl_bg);
        View iv_vip_company_tag = holder.getView(R.id.iv_vip_company_tag);
        View iv_vip_company = holder.getView(R.id.iv_vip_company);
        View iv_company = holder.getView(R.id.iv_company);

        // Both branches set every background and visibility because rows are recycled, and any
        // view left unset would keep the previous item's look. A flag of 1 hides the VIP badges,
        // and any other value shows them.
        if(item.getIs_high_quality() == 1){
            cl_bg.setBackgroundResource(R.drawable.shape_company_item_bg_unhot);
            iv_vip_company.setVisibility(View.GONE);
            iv_vip_company_tag.setVisibility(View.GONE);

            iv_company.setBackgroundResource(R.drawable.shape_stroke_blue);
        }else{
            cl_bg.setBackgroundResource(R.drawable.shape_company_item_bg_vip);
            iv_vip_company.setVisibility(View.VISIBLE);
            iv_vip_company_tag.setVisibility(View.VISIBLE);

            iv_company.setBackgroundResource(R.drawable.shape_stroke_dcc5a2);
        }


        holder.setText(R.id.tv_name, item.getName());
        // The account string is shown as it is, so "12" is displayed as "12人访问过".
        holder.setText(R.id.tv_num, item.getAccount()+"人访问过");
    }

    /**
     * Parses the item's account as a long, adds one and stores it back as text, so "41" becomes
     * "42". Any exception, such as from non-numeric text or an out-of-range pos, is swallowed, and
     * both the data and the row are left unchanged.
     */
    public void setPv(int pos) {
        try {
            long pv = Long.parseLong(getData().get(pos).getAccount());
            pv++;
            getData().get(pos).setAccount(pv+"");
            // pos indexes the data list, so the header count is added to turn it into an adapter
            // position.
            notifyItemChanged(pos+getHeaderLayoutCount());
        }catch (Exception e){
        }
    }
}
