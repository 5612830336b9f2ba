/*
 * Binds collected items into one of four row layouts, and pageIndex decides which fields are
 * filled: person details with an avatar, a company logo with a contact line, product details, or a
 * circle title with a highlighted heat count. Each bind also sets the row's top margin.
 * setCirclePv lets the fragment raise a circle's count in place before the list is redrawn.
 */
package com.cy.zhile.ui.personal_center.customer_contacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CardClipBean;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseTextView;

public class CustomerContactsRvAdapter extends BaseQuickAdapter<CardClipBean.DataBean, CustomerContactsRvAdapter.VHolder> {

    /**
     * dp15 and dp5 are pixel sizes computed once; subColor caches the highlight colour, with 0
     * meaning it has not been read yet.
     */
    private int pageIndex, dp15, dp5, subColor;

    /**
     * Not every row layout has the cancel view, hence the null check; when it is present, it
     * starts selected with a rounded background.
     */
    public class VHolder extends BaseViewHolder {

        private View cancelCollectTv;

        public VHolder(View itemView) {
            super(itemView);
            cancelCollectTv = itemView.findViewById(R.id.tv_cancelCollect_CustomerContactsItem);
            if (cancelCollectTv != null) {
                cancelCollectTv.setSelected(true);
                cancelCollectTv.setBackgroundResource(R.drawable.shape_63a9fc_top_left_reaius_6);
            }
        }
    }

    public CustomerContactsRvAdapter(int layoutResId, int pageIndex) {
        super(layoutResId);
        this.pageIndex = pageIndex;
        dp15 = DimenUtils.dip2px(15);
        dp5 = DimenUtils.dip2px(5);
        // Registers the cancel view for child clicks, which reach the fragment's
        // CancelCollectListener.
        addChildClickViewIds(R.id.tv_cancelCollect_CustomerContactsItem);
    }

    @Override
    protected void convert(CustomerContactsRvAdapter.VHolder holder, CardClipBean.DataBean bean) {
        // The margin is reset on every bind because holders are recycled between positions, and
        // the cast assumes a RecyclerView parent. For example, the row at position 0 gets 15dp
        // above it and every other row gets 5dp.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        if (holder.getAdapterPosition() == 0) {
            params.topMargin = dp15;
        } else {
            params.topMargin = dp5;
        }
        bindData(holder, bean);
    }

    private void bindData(CustomerContactsRvAdapter.VHolder holder, CardClipBean.DataBean bean) {
        if (pageIndex == 0) {
            GlideUtils.loadImage(bean.avartar, holder.getView(R.id.iv_avatar_CardWalletItem), R.mipmap.ic_default_head);
            holder.setText(R.id.tv_name_CardWalletItem, StringUtils.checkNullText(bean.name, "暂无昵称"));
            holder.setText(R.id.tv_position_CardWalletItem, StringUtils.checkNullText(bean.station, "暂无职位信息"));
            holder.setText(R.id.tv_company_CardWalletItem, StringUtils.checkNullText(bean.company, "暂无公司信息"));
        } else if (pageIndex == 1) {
            // A value of 1 hides both badge views and uses the blue outline; any other value shows
            // the badges with the other outline.
            if (bean.is_high_quality == 1) {
                holder.itemView.setBackgroundResource(R.drawable.shape_company_item_bg_unhot);
                holder.getView(R.id.iv_vip_company).setVisibility(View.GONE);
                holder.getView(R.id.iv_vip_company_tag).setVisibility(View.GONE);
                holder.getView(R.id.iv_companyIcon_CompanyBookItem).setBackgroundResource(R.drawable.shape_stroke_blue);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_company_item_bg_vip);
                holder.getView(R.id.iv_vip_company).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_vip_company_tag).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_companyIcon_CompanyBookItem).setBackgroundResource(R.drawable.shape_stroke_dcc5a2);
            }
            GlideUtils.loadImageWithRatio(bean.logo, (ImageView) holder.getView(R.id.iv_companyIcon_CompanyBookItem), 0, 1.882352941176471f);
            holder.setText(R.id.tv_name_CompanyBookItem, StringUtils.checkNullText(bean.name, "暂无企业名称"));
            holder.setText(R.id.tv_phone_CompanyBookItem, "联系电话：" + StringUtils.checkNullText(bean.phone, "暂无联系方式"));
        } else if (pageIndex == 2) {
            ViewUtils.setTextViewText(R.id.tv_company_ProductBookItem, holder.itemView, "所属企业：" + DataUtils.checkNullAndReturnEmptyText(bean.business_name, "暂无所属企业"));
            ViewUtils.setTextViewText(R.id.tv_info_ProductBookItem, holder.itemView, DataUtils.checkNullAndReturnEmptyText(bean.product_desc, "暂无信息"));
        } else if (pageIndex == 3) {
            holder.setText(R.id.tv_title_MyCircleItem, bean.name);
            // The colour is read from resources once and reused for later rows.
            if (subColor == 0) {
                subColor = holder.itemView.getContext().getColor(R.color.orange_ff7e00);
            }
            BaseTextView baseTextView = holder.getView(R.id.tv_info_MyCircleItem);
            // A null pv becomes empty so its length can be taken below; the row then shows no
            // number.
            if (bean.pv == null) {
                bean.pv = "";
            }
            // The highlighted span starts after the 7-character prefix and covers pv; for example,
            // pv "120" colours characters 7 to 10.
            baseTextView.setSubColorText(new StringBuffer().append("圈子最新热度：").append(bean.pv).append(" 人参与"),
                    7, bean.pv.length() + 7, subColor);
        }
    }

    /**
     * 对应位置的item热度+1
     */
    public void setCirclePv(int position) {
        CardClipBean.DataBean dataBean = getData().get(position);
        // A pv that isn't a whole number, such as the empty string set in bindData, makes
        // parseLong throw, and the catch leaves the value and the list unchanged. Otherwise "99"
        // becomes "100" and every row is rebound.
        try {
            long newValue = Long.parseLong(dataBean.pv) + 1L;
            dataBean.pv = "" + newValue;
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}
