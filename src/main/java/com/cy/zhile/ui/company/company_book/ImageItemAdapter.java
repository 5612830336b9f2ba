/*
 * Shows a list of image URLs as fixed-size 140×100dp tiles, in one of two modes chosen at
 * construction. With hideDelete, each tile's delete icon is hidden and the margins are 15dp.
 * Otherwise the delete icon is registered as a child click view, so taps on it reach the adapter's
 * child click listener. The holder sets size, left margin and icon state once at creation; convert
 * sets the per-position margins on every bind.
 */
package com.cy.zhile.ui.company.company_book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;

class ImageItemAdapter extends BaseQuickAdapter<String, ImageItemAdapter.Vh> {
    /**
     * False with the no-argument constructor. The holder reads it when it is created, so changing
     * it later would not affect existing tiles.
     */
    private boolean hideDelete;
    /**
     * Set only by the boolean constructor, and read only when hideDelete is true.
     */
    private int dp15;

    public ImageItemAdapter() {
        super(R.layout.item_new_product_image_book_no_text);
    }

    public ImageItemAdapter(boolean hideDelete) {
        super(R.layout.item_new_product_image_book_no_text);

        this.hideDelete = hideDelete;
        this.dp15 = DimenUtils.dip2px(15);

    }

    @Override
    protected void convert(Vh helper, String item) {
        GlideUtils.loadImagePlaceholder(item, helper.iv, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_CENTER);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (hideDelete) {
            // In hideDelete mode the left margin comes from the holder, so only the right margin
            // changes here: 15dp on the last tile and 0 on the rest.
            if (helper.getAdapterPosition() == getData().size() - 1)
                layoutParams.rightMargin = dp15;
            else
                layoutParams.rightMargin = 0;
        } else {
            // These margins are raw pixels, not dp. With three images, every tile gets a left
            // margin of 20, and the right margins are 10, 10, 20.
            layoutParams.leftMargin = 20;
            if (helper.getAdapterPosition() == getData().size() - 1)
                layoutParams.rightMargin = 20;
            else
                layoutParams.rightMargin = 10;
        }

    }

    /**
     * A non-static inner class, so it can read the adapter's hideDelete and call the adapter's
     * addChildClickViewIds.
     */
    public class Vh extends BaseViewHolder {
        ImageView iv;

        public Vh(View view) {
            super(view);
            init();
        }

        private void init() {
            // The item view's layout params must already be MarginLayoutParams when the holder is
            // built, or the cast fails.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.width = DimenUtils.dip2px(140);
            layoutParams.height = DimenUtils.dip2px(100);

            if (hideDelete)
                layoutParams.leftMargin = DimenUtils.dip2px(15);

            iv = itemView.findViewById(R.id.iv_image_NewProductImageBookItem);

            // The image view is styled only if the layout contains it.
            if (iv != null) {
                iv.setPadding(2, 2, 2, 2);
                iv.setBackgroundResource(R.drawable.shape_white_stroke_dde4f0_corners_2);
            }

            // Unlike the image view, the delete icon is assumed to exist, so a layout without it
            // fails in hideDelete mode.
            if (hideDelete)
                itemView.findViewById(R.id.iv_delete_NewProductImageBookItem).setVisibility(View.GONE);
            else
                addChildClickViewIds(R.id.iv_delete_NewProductImageBookItem);
        }
    }
}
