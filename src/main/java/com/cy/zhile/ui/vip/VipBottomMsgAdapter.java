/*
 * Adapts a list of Bean items into a list of membership benefits with two row layouts, chosen by
 * each Bean's type through addItemType. For type 0 rows, convert sets the title from the Bean. It
 * then picks a background image, a label and a two-part HTML message by the item's position in the
 * adapter's data, and renders the message through Html.fromHtml. Type 1 rows only get a fixed
 * image. Because the content is keyed on position rather than on the Bean, the order of the data
 * list decides which text each row shows.
 */
package com.cy.zhile.ui.vip;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

import java.util.List;

public class VipBottomMsgAdapter extends BaseMultiItemQuickAdapter<VipBottomMsgAdapter.Bean, BaseViewHolder> {

    public VipBottomMsgAdapter(List<Bean> data) {
        super(data);
        // These type values must match what Bean.getItemType returns; a Bean with any other type
        // has no layout registered here.
        addItemType(0, R.layout.item_bottom_vip_msg);
        addItemType(1, R.layout.item_bottom_vip_msg2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean item) {
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.tv_title, item.getTitle());

            String msg = "";
            // getItemPosition finds the item in the data list, so the third Bean gets case 2
            // whatever its title. Positions with no case here, such as 4, keep msg empty but still
            // get the Bean's title.
            switch (getItemPosition(item)) {
                case 0:
                    helper.setImageResource(R.id.imageView18, R.mipmap.ktvip_tq_bg);
                    helper.setText(R.id.textView12, "特权1");

                    // Two font blocks with different colors, the first bold, are joined into one
                    // string and end up in a single TextView.
                    msg = "<strong><font color = \"#613724\">成为云帆会员，了解更多产业链信息，精准洞察行业发展新趋势。</font></strong>" +
                            "<font color = \"#333333\">平台覆盖近百个热门行业，产业链上下游无数细分领域及其对应所有企业信息。</font>";
                    break;
                case 1:
                    helper.setImageResource(R.id.imageView18, R.mipmap.ktvip_tq_bg2);
                    helper.setText(R.id.textView12, "特权2");

                    msg = "<strong><font color = \"#613724\">成为云帆会员，搜行业、搜公司、搜产品，想搜什么就有什么！</font></strong>" +
                            "<font color = \"#333333\">平台收录上万家企业信息，拥有庞大的企业数据库，基本涵盖各行业大中小型所有企业。</font>";
                    break;
                case 2:
                    helper.setImageResource(R.id.imageView18, R.mipmap.ktvip_tq_bg3);
                    helper.setText(R.id.textView12, "特权3");
                    msg = "<strong><font color = \"#613724\">成为云帆会员，即可解锁“优质企业”标识，获得更多曝光机会，让客户优先看到您！</font></strong>" +
                            "<font color = \"#333333\">平台拥有海量的优质客户流量，企业信息每日曝光量可超千次。</font>";
                    break;
                case 3:
                    helper.setImageResource(R.id.imageView18, R.mipmap.ktvip_tq_bg4);
                    helper.setText(R.id.textView12, "特权4");
                    msg = "<strong><font color = \"#613724\">成为云帆会员，所有上新的功能，您都将有机会获得优先体验权。</font></strong>" +
                            "<font color = \"#333333\">云帆科技会不定时推出新的营销功能，为企业营销持续赋能。</font>";
                    break;
                case 5:
                    helper.setImageResource(R.id.imageView18, R.mipmap.ktvip_tq_bg6);
                    helper.setText(R.id.textView12, "特权6");
                    msg = "<strong><font color = \"#613724\">成为云帆会员，进行企业认证，即可免费领取专属企业认证证书。</font></strong>" +
                            "<font color = \"#333333\">平台会为已经通过认证的企业颁发电子证书和纸质证书，纸质证书包邮到家。</font>";
                    break;
            }


            // The one-argument Html.fromHtml uses the legacy parsing mode.
            helper.setText(R.id.tv_msg, Html.fromHtml(msg));
        } else {
            helper.setImageResource(R.id.iv5, R.mipmap.ktvip_hytq_bg5);
        }
    }

    /**
     * Bean carries the row title and the view type. The type is fixed at construction, since there
     * is no setter for it.
     */
    public static class Bean implements MultiItemEntity {
        String title;
        int type;

        public Bean(String title, int type) {
            this.title = title;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
