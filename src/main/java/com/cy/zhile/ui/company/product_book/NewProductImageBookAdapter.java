/*
 * Shows product images (ProductImageBookBean pic URL and name), optionally with an editable
 * caption, in a BaseQuickAdapter. Constructor flags and the skin and shadow setters are read in
 * the Vh constructor, so they only affect holders created after they are set, while convert binds
 * per-item data. The caption's text watcher writes edits straight into the holder's current bean,
 * which is how changed names reach whoever reads getData().
 */
package com.cy.zhile.ui.company.product_book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductImageBookBean;
import com.cy.zhile.listener.TextChangedListener;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ShapeUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseEditText;

import java.util.ArrayList;
import java.util.List;

public class NewProductImageBookAdapter extends BaseQuickAdapter<ProductImageBookBean, NewProductImageBookAdapter.Vh> {

    private int dp10;
    private boolean withText;
    /**
     * -1 means unset: a stroke is applied only when both color and width are set, and skin -1
     * skips caption coloring.
     */
    private int strokeColor = -1;
    private int strokeWidth = -1;
    private boolean shadowIvBg;
    private int skin = -1;
    private boolean hideDelete;

    public NewProductImageBookAdapter(int layoutResId, boolean withText) {
        super(layoutResId);
        this.withText = withText;
    }

    public NewProductImageBookAdapter(int layoutResId, boolean withText, int strokeColor, int strokeWidth, boolean hideDelete) {
        super(layoutResId);
        this.withText = withText;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.hideDelete = hideDelete;
    }

    public NewProductImageBookAdapter(int layoutResId, boolean withText, boolean hideDelete) {
        super(layoutResId);
        this.withText = withText;
        this.hideDelete = hideDelete;
    }

    /**
     * Returns URLs in display order; empty data yields an empty list.
     */
    public ArrayList<String> getImageUrlList() {
        List<ProductImageBookBean> data = getData();
        ArrayList<String> strings = new ArrayList<>();
        for (ProductImageBookBean bean : data) {
            strings.add(bean.pic);
        }
        return strings;
    }

    public void setShadowIvBg(boolean shadowIvBg) {
        this.shadowIvBg = shadowIvBg;
    }

    @Override
    protected void convert(Vh holder, ProductImageBookBean item) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // itemBean is updated before setText below, so the text watcher that setText fires writes
        // to this item, not the one the recycled holder showed before.
        holder.itemBean = item;
        // The last item gets a 10dp right margin, computed once and cached; others are reset to 0
        // because recycled holders may keep an old margin.
        if (holder.getAdapterPosition() == getItemCount() - 1) { // 最后一个需要添加margin
            if (dp10 == 0) {
                dp10 = DimenUtils.dip2px(10);
            }
            layoutParams.rightMargin = dp10;
        } else {
            layoutParams.rightMargin = 0;
        }
        if (withText) {
            holder.setText(R.id.et_imgMsg_NewProductImageBookItem, item.name);
        }
        GlideUtils.loadImagePlaceholderErrorCenter(item.pic, holder.imageIv, 2);
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getSkin() {
        return skin;
    }

    public class Vh extends BaseViewHolder {

        public TextView msgEt;
        ImageView imageIv;
        ProductImageBookBean itemBean;
        private View deleteIv;

        public Vh(View itemView) {
            super(itemView);
            if (withText) {
                msgEt = itemView.findViewById(R.id.et_imgMsg_NewProductImageBookItem);
                if (msgEt != null) {
                    msgEt.addTextChangedListener(new TextChangeListener());
                    if (!(msgEt instanceof BaseEditText)) {
                        // Plain TextViews get 12sp (unit 1 is TypedValue.COMPLEX_UNIT_SP);
                        // BaseEditText keeps its own size.
                        msgEt.setTextSize(1, 12);
                    }
                }

            }
            imageIv = itemView.findViewById(R.id.iv_image_NewProductImageBookItem);
            if (imageIv != null) {
                imageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            deleteIv = itemView.findViewById(R.id.iv_delete_NewProductImageBookItem);
            if (hideDelete && deleteIv != null) {
                deleteIv.setVisibility(View.GONE);
            }
            // The delete click is still registered even when the icon is hidden.
            addChildClickViewIds(R.id.iv_delete_NewProductImageBookItem); // 删除
            if (imageIv != null && strokeColor != -1 && strokeWidth != -1) {
                ShapeUtils.changeBgStroke(imageIv, strokeColor, strokeWidth);
            }
            if (shadowIvBg && imageIv != null) {
                ShapeUtils.setShadowBg(imageIv);
            }
            if (skin != -1 && msgEt != null) {
                msgEt.setTextColor(ViewUtils.getProductImageBookNameTvColor(skin, itemView.getContext().getResources()));
            }
            ViewUtils.setViewBgBySkin(imageIv, skin);
        }

        private class TextChangeListener extends TextChangedListener {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null sequence is stored as an empty string, so this watcher never sets name to
                // null.
                if (s == null) {
                    s = "";
                }
                itemBean.name = s.toString();
            }
        }
    }
}
