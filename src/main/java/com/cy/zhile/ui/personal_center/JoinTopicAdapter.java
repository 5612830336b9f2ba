/*
 * Shows CollectionBean.DataBean items as RecyclerView rows inflated from item_join_topic, writing
 * only each item's title into tv_title; the constructor accepts a null list.
 */
package com.cy.zhile.ui.personal_center;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CollectionBean;

import java.util.List;

public class JoinTopicAdapter extends BaseQuickAdapter<CollectionBean.DataBean, BaseViewHolder> {
    public JoinTopicAdapter(@Nullable List<CollectionBean.DataBean> data) {
        super(R.layout.item_join_topic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
