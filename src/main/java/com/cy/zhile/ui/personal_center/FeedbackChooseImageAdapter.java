/*
 * Renders each FeedbackChooseImageBean as either a picture tile or the add tile: the add tile
 * shows iv_add and hides iv_img, a picture tile does the reverse, and iv_close appears only on
 * items whose tag is set. The image is loaded into iv_img with Glide from the item's url.
 */
package com.cy.zhile.ui.personal_center;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.util.RequestOptionsStrategy;

import java.util.List;

/**
 * 选择图片适配器
 */
public class FeedbackChooseImageAdapter extends BaseQuickAdapter<FeedbackChooseImageBean, BaseViewHolder> {
    private int w;
    public FeedbackChooseImageAdapter(int layoutResId, @Nullable List<FeedbackChooseImageBean> data, int mWidth) {
        super(layoutResId, data);
        this.w = mWidth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FeedbackChooseImageBean item) {
        try {
            if (item.isTag()) {
                holder.getView(R.id.iv_close).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_close).setVisibility(View.GONE);
            }
            // setGone hides a view when its flag is true, so iv_add stays visible only for the add
            // tile and iv_img only for pictures.
            holder.setGone(R.id.iv_add, !item.isAdd());
            holder.setGone(R.id.iv_img, item.isAdd());
            // thumbnail(0.2f) first shows a copy at a fifth of the full size.
            Glide.with(getContext())
                    .load(item.getUrl())
                    .apply(new RequestOptionsStrategy())
                    .thumbnail(0.2f)
                    .into((ImageView) holder.getView(R.id.iv_img));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
