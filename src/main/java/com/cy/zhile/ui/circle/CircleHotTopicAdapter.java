/*
 * Binds hot topics into item_hot_topic rows. Each row shows its title after a "# " prefix, plus
 * the one caption given at construction. Rows cycle through three background and icon styles by
 * list position.
 */
package com.cy.zhile.ui.circle;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.TopicBean;

import java.util.List;

public class CircleHotTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    /**
     * Caption written into every row's baseTextView7; it is fixed once the adapter is built.
     */
    String title;

    public CircleHotTopicAdapter(List<TopicBean> data, String title) {
        super(R.layout.item_hot_topic, data);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        helper.setText(R.id.tv_title, "# " + item.getTitle());
        View cl_group = helper.getView(R.id.cl_group);
        ImageView iv_bg_ic = helper.getView(R.id.iv_bg_ic);
        helper.setText(R.id.baseTextView7, title);
        // The style follows the item's index in the data, so indexes 0, 1, 2, 3 take styles 0, 1,
        // 2, 0. A negative index matches no case, so the row keeps whatever style its recycled
        // view last had.
        switch (getItemPosition(item) % 3) {
            case 0:
                cl_group.setBackgroundResource(R.drawable.shape_f5f6ff_corners5);
                iv_bg_ic.setImageResource(R.mipmap.ic_topic_img1);
                break;
            case 1:
                cl_group.setBackgroundResource(R.drawable.shape_fffaf5_corners5);
                iv_bg_ic.setImageResource(R.mipmap.ic_topic_img2);
                break;
            case 2:
                cl_group.setBackgroundResource(R.drawable.shape_fdf6fc_corners5);
                iv_bg_ic.setImageResource(R.mipmap.ic_topic_img3);
                break;
        }
    }
}
