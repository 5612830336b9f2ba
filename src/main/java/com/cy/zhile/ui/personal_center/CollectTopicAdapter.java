/*
 * Binds each collected item to one row inflated from item_collect_topic and shows only that item's
 * title in tv_title; the rows come from the list given to the constructor.
 */
package com.cy.zhile.ui.personal_center;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CollectionBean;

import java.util.List;

public class CollectTopicAdapter extends BaseQuickAdapter<CollectionBean.DataBean, BaseViewHolder> {

    public CollectTopicAdapter(List<CollectionBean.DataBean> data) {
        super(R.layout.item_collect_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
