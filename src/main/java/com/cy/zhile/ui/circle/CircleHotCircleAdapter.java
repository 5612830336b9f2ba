/*
 * Fills the hot-circle grid: each item_hot_circle cell shows a circle's name and loads its icon
 * through GlideUtils with a placeholder.
 */
package com.cy.zhile.ui.circle;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CircleHome;
import com.cy.zhile.util.GlideUtils;

import java.util.List;

public class CircleHotCircleAdapter extends BaseQuickAdapter<CircleHome.Circle, BaseViewHolder> {
    public CircleHotCircleAdapter(@Nullable List<CircleHome.Circle> data) {
        super(R.layout.item_hot_circle, data);
    }

    /**
     * Runs for each bound cell; clicks are not handled here, because CircleFragment sets the item
     * click listener.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleHome.Circle item) {
        helper.setText(R.id.tv_name, item.getName());
        GlideUtils.loadImagePlaceholder(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv_img));
    }
}
