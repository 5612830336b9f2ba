/*
 * Renders the VIP privilege cards shown in a list. Each card gets a background image, a numbered
 * privilege label, a title and a two-colour HTML description. Layout position chooses the card,
 * not the item string, so positions 0 to 3 each have fixed content.
 */
package com.cy.zhile.ui.vip;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

import java.util.List;

public class VipMangeAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
    public VipMangeAdapter(List<String> data) {
        super(R.layout.item_vip_mange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvPosition=helper.getView(R.id.tv_position);
        TextView tvTitle=helper.getView(R.id.tv_title);
        TextView tvContent=helper.getView(R.id.tv_content);
        View viewMargin=helper.getView(R.id.view_margin);
        // Views are recycled, so the margin is hidden on every bind and shown again only for
        // position 0. Without this reset, a holder reused from the first card would keep its
        // margin.
        viewMargin.setVisibility(View.GONE);

        // The description opens with a bold lead-in in #985116 that begins with the same phrase on
        // every card. Each case finishes that lead-in, closes the bold font and adds a #333333
        // body, and Html.fromHtml then renders both colours.
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("<strong><font color = \"");
        stringBuilder.append("#985116");
        stringBuilder.append("\">");
        stringBuilder.append("成为知了会员，");
        // A position outside 0–3 matches no case, so it only has its margin hidden and keeps
        // whatever text and image the recycled views already held.
        switch (helper.getLayoutPosition()){
            case 0:
                viewMargin.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.imageView9,R.mipmap.vip_bg1);
                // Concatenating the int appends its digit, so the label reads as privilege 1;
                // cases 2 to 4 follow the same pattern.
                tvPosition.setText("特权"+1);
                tvTitle.setText("涵盖全产业链信息");
                stringBuilder.append("了解更多产业链信息，精准洞察行业发展新趋势。</font></strong><font color = \"");
                stringBuilder.append("#333333");
                stringBuilder.append("\">");
                stringBuilder.append("平台覆盖近百个热门行业，产业链上下游无数细分领域及其对应所有企业信息。");
                stringBuilder.append("</font>");
                tvContent.setText(Html.fromHtml(stringBuilder.toString()));
                break;
            case 1:
                helper.setImageResource(R.id.imageView9,R.mipmap.vip_bg2);
                tvPosition.setText("特权"+2);
                tvTitle.setText("共享庞大企业库");
                stringBuilder.append("搜行业、搜公司、搜产品，想搜什么就有什么！</font></strong><font color = \"");
                stringBuilder.append("#333333");
                stringBuilder.append("\">");
                stringBuilder.append("平台收录上万家企业信息，拥有庞大的企业数据库，基本涵盖各行业大中小型所有企业。");
                stringBuilder.append("</font>");
                tvContent.setText(Html.fromHtml(stringBuilder.toString()));
                break;
            case 2:
                helper.setImageResource(R.id.imageView9,R.mipmap.vip_bg3);
                tvPosition.setText("特权"+3);
                tvTitle.setText("解锁优质企业");
                stringBuilder.append("即可解锁“优质企业”标识，获得更多曝光机会，让客户优先看到您！</font></strong><font color = \"");
                stringBuilder.append("#333333");
                stringBuilder.append("\">");
                stringBuilder.append("平台拥有海量的优质客户流量，企业信息每日曝光量可超千次。");
                stringBuilder.append("</font>");
                tvContent.setText(Html.fromHtml(stringBuilder.toString()));
                break;
            case 3:
                helper.setImageResource(R.id.imageView9,R.mipmap.vip_bg4);
                tvPosition.setText("特权"+4);
                tvTitle.setText("永久会员体验权");
                stringBuilder.append("所有上新的功能，您都将有机会获得优先体验权</font></strong><font color = \"");
                stringBuilder.append("#333333");
                stringBuilder.append("\">");
                stringBuilder.append("。知了互联会不定时推出新的营销功能，为企业营销持续赋能。");
                stringBuilder.append("</font>");
                tvContent.setText(Html.fromHtml(stringBuilder.toString()));
                break;
        }
    }
}
