/*
 * Binds Company records into item_company_rv rows, and the adapter's type decides what the info
 * line shows. ITEM_TYPE_0 shows the business scope, ITEM_TYPE_2 shows the legal person, and
 * ITEM_TYPE_1 or any other value shows the introduction. convert fills the name, logo, visit count
 * and info line through the CompanyVh helpers. Only ITEM_TYPE_1 highlights matches of the search
 * key in orange. The orange color is resolved on the first bind and reused, and setPv bumps a
 * row's visit count in place.
 */
package com.cy.zhile.ui.find_cooperation;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.widget.BaseTextView;

public class CompanyRvAdapter extends BaseQuickAdapter<Company, CompanyRvAdapter.CompanyVh> {
    public static final int ITEM_TYPE_0 = 1;
    public static final int ITEM_TYPE_1 = 2;
    public static final int ITEM_TYPE_2 = 3;
    /**
     * Stays zero until the first convert call loads the orange color; later binds reuse the cached
     * value.
     */
    private int bossColor;
    private String key ;
    private int type ;
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Defaults to ITEM_TYPE_1, the mode that uses key for highlighting.
     */
    public CompanyRvAdapter() {
        super(R.layout.item_company_rv);
        this.type = ITEM_TYPE_1;
    }
    public CompanyRvAdapter(int type) {
        super(R.layout.item_company_rv);
        this.type = type;
    }
    public CompanyRvAdapter(int type,String key) {
        super(R.layout.item_company_rv);
        this.type = type;
        this.key = key;
    }
    @Override
    protected void convert(CompanyVh holder, Company company) {
        // Reset on every bind so that a recycled row starts from the base color before setInfoTv
        // styles it.
        holder.setTextColor(R.id.tv_companyInfo_CompanyItem,
                holder.itemView.getResources().getColor(R.color.black_333333, null));
        if (bossColor == 0) {
            bossColor = holder.itemView.getResources().getColor(R.color.orange_ff8f1e, null);
        }
        if (type == ITEM_TYPE_1) {
            holder.setCompanyName(key,bossColor,company.getName());
        }else {
            holder.setText(R.id.tv_companyName_CompanyItem, company.getName());
        }

        GlideUtils.loadImageWithRatio(company.getLogo(), (ImageView) holder.getView(R.id.iv_companyIcon_CompanyItem),
                0, 1.882353F);
        holder.setText(R.id.tv_accessCount_CompanyItem, company.getAccount() + "人访问过");

        holder.setInfoTv(type, company, bossColor,key);
        View clItem = holder.getView(R.id.cl_item);
        View ivVipTag = holder.getView(R.id.iv_vip_company_tag);
        View vipIconImg = holder.getView(R.id.iv_vip_company);
        View ivIcon = holder.getView(R.id.iv_companyIcon_CompanyItem);

        // A value of 1 gets the plain background, a hidden VIP icon and tag, and a blue logo
        // stroke; any other value shows the VIP styling.
        if(company.getIs_high_quality()==1){
            clItem.setBackgroundResource(R.drawable.shape_company_item_bg_unhot);
            vipIconImg.setVisibility(View.GONE);
            ivVipTag.setVisibility(View.GONE);
            ivIcon.setBackgroundResource(R.drawable.shape_stroke_blue);
        }else {
            clItem.setBackgroundResource(R.drawable.shape_company_item_bg_vip);
            vipIconImg.setVisibility(View.VISIBLE);
            ivVipTag.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.shape_stroke_dcc5a2);
        }


    }

    public void setPv(int position) {
        try {
            // The count is stored as a string, so "12" becomes "13". A non-numeric value or a bad
            // position throws, is printed, and leaves the row unchanged.
            long pv = Long.parseLong(getData().get(position).getAccount()) + 1;
            getData().get(position).setAccount(pv + "");
            // The adapter position is offset by the header count so the refresh reaches the right
            // row.
            notifyItemChanged(position + getHeaderLayoutCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class CompanyVh extends BaseViewHolder {
        LinearLayout collectedLly;
        BaseTextView infoTv;

        public CompanyVh(View view) {
            super(view);
            collectedLly = view.findViewById(R.id.lly_collection_CompanyItem);
            infoTv = view.findViewById(R.id.tv_companyInfo_CompanyItem);
        }

        /**
         * An empty field falls back to 暂无信息 after the label, so every branch writes a label
         * followed by some text.
         */
        public void setInfoTv(int types, Company company, int bossColor,String key) {
            StringBuffer buffer = new StringBuffer();
            String content = "暂无信息";
            switch (types) {
                case ITEM_TYPE_0:
                    buffer.append("经营范围：");
                    buffer.append(!TextUtils.isEmpty(company.getBusinessScope()) ? company.getBusinessScope() : content);

                    break;
                case ITEM_TYPE_2:
                    buffer.append("企业法人：");
                    buffer.append(!TextUtils.isEmpty(company.getLeg()) ? company.getLeg() : content);
                    break;
                case ITEM_TYPE_1:
                default:
                    buffer.append("公司简介：");
                    buffer.append(!TextUtils.isEmpty(company.getIntroduce()) ? company.getIntroduce() : content);
                    break;
            }
            // Highlighting applies only in ITEM_TYPE_1 with a non-empty key; otherwise the plain
            // buffer is shown.
            if (!TextUtils.isEmpty(key)&&types ==CompanyRvAdapter.ITEM_TYPE_1) {
                CharSequence charSequence = changeText(buffer.toString(), key);
                infoTv.setText(charSequence);
            } else
                infoTv.setText(buffer);
            // 企业法人： is five characters long, so the range from 5 to the buffer length covers only
            // the legal person name, which gets the orange color. The whole line's text size is
            // then set to 12 sp.
            if (!TextUtils.isEmpty(company.getLeg()) && types == ITEM_TYPE_2) {
                infoTv.setSubTextColor(5, buffer.length(), bossColor);
                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
        /**
         * Tests every start index and colors each case-sensitive match of key orange, so
         * overlapping matches each get a span. For example, content aaa with key aa gets spans 0–2
         * and 1–3, and 公司简介：科技 with key 科技 gets 5–7.
         */
        private CharSequence changeText(String content, String key) {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            for (int i = 0; i < content.length(); i++) {
                if (content.regionMatches(false, i, key, 0,
                        key.length())) {
                    stringBuilder.setSpan(new ForegroundColorSpan(Color
                                    .parseColor("#FF8F1E")), i, i + key.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            return stringBuilder;
        }

        public void setCompanyName(String keyword, int bossColor,String name) {
            TextView view = getView(R.id.tv_companyName_CompanyItem);
            if(!TextUtils.isEmpty(keyword)){
                CharSequence charSequence = changeText(name, keyword);
                view.setText(charSequence);
            }else
                view.setText(name);

        }
        /**
         * Relies on the collection layout having the icon as child 0 and a BaseTextView as child
         * 1. The collected state hides the icon and switches the label to the collected string.
         */
        public void setCollected(boolean isCollected) {
            collectedLly.setSelected(isCollected);
            View imageView = collectedLly.getChildAt(0);
            BaseTextView textView = (BaseTextView) collectedLly.getChildAt(1);

            if (isCollected) {
                imageView.setVisibility(View.GONE);
                textView.setText(R.string.collected);
            } else {
                imageView.setVisibility(View.VISIBLE);
                textView.setText(R.string.collect);
            }
        }
    }
}
