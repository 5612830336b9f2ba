/*
 * Renders product modules as three item types, with layouts and a skin supplied by the activity.
 * Vh looks up each optional view and configures only those its layout contains, so one holder
 * class serves every layout; convert then fills whichever views exist. Pictures appear either in a
 * single image view or in a horizontal strip driven by a nested NewProductImageBookAdapter, and
 * tapping either one opens the image viewer.
 */
package com.cy.zhile.ui.company.product_book;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductModuleItemBean;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ImagePickUtils;
import com.cy.zhile.util.ShapeUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.MixtureTextView;

import java.util.ArrayList;

class ProductBookViewAdapter extends BaseMultiItemQuickAdapter<ProductModuleItemBean, ProductBookViewAdapter.Vh> {

    private int skin;
    private int strokeColor;
    private int strokeWidth;

    /**
     * layoutId needs at least three entries: index 0, 1 and 2 map to item types 1, 2 and 3.
     */
    public ProductBookViewAdapter(int[] layoutId, int skin) {
        addItemType(1, layoutId[0]);
        addItemType(2, layoutId[1]);
        addItemType(3, layoutId[2]);
        this.skin = skin;

        // Stroke width and color are set here, before any holder exists, because the Vh
        // constructor and initRv read them.
        strokeWidth = DimenUtils.dip2px(1);
        strokeColor = DataUtils.getProductBookImageBgStrokeColorBySkin(skin);
    }

    @Override
    protected void convert(Vh holder, ProductModuleItemBean itemBean) {
        holder.item = itemBean;
        if (holder.titleTv != null) {
            holder.titleTv.setText(itemBean.itemName);
        }
        if (holder.singleIv != null) {
            // With no images, the placeholder is shown using FIT_CENTER; otherwise the first
            // picture loads, and skin 0 passes an extra argument of 2.
            if (itemBean.imgInfos.size() != 0) {
                if (skin == 0) {
                    GlideUtils.loadImagePlaceholderErrorCenter(itemBean.imgInfos.get(0).pic, holder.singleIv, 2);
                } else {
                    GlideUtils.loadImagePlaceholderErrorCenter(itemBean.imgInfos.get(0).pic, holder.singleIv);
                }
            } else {
                holder.singleIv.setImageResource(R.mipmap.ic_placeholder);
                holder.singleIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        if (holder.contentMtv != null) {
            holder.contentMtv.setText(itemBean.text);
        }
        if (holder.contentTv != null) {
            holder.contentTv.setText(itemBean.text);
        }

        if (holder.adapter != null) {
            // Passing null first means that rebinding the same list instance is not skipped by the
            // library as unchanged.
            holder.adapter.setNewInstance(null);
            holder.adapter.setNewInstance(itemBean.imgInfos);
        }
    }

    /**
     * Each view field stays null when the item's layout lacks that view, which is why every use is
     * null-checked.
     */
    public class Vh extends BaseViewHolder {
        ProductModuleItemBean item;
        MixtureTextView contentMtv;
        ImageView singleIv;
        BaseTextView contentTv;
        BaseTextView titleTv;
        RecyclerView imageRv;

        NewProductImageBookAdapter adapter;

        public Vh(View itemView) {
            super(itemView);
            contentMtv = itemView.findViewById(R.id.mtv_content_ProductBookViewItem);
            singleIv = itemView.findViewById(R.id.iv_single_ProductBookViewItem);
            contentTv = itemView.findViewById(R.id.tv_content_ProductBookViewItem);
            titleTv = itemView.findViewById(R.id.tv_title_ImageTextLayout);
            initRv();
            // Skin 4 gives the single image a shadow background; other skins get a stroke plus a
            // skin background, and skin 0 also removes the padding.
            if (singleIv != null) {
                singleIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (skin == 4) {
                    ShapeUtils.setShadowBg(singleIv);
                } else {
                    ShapeUtils.changeBgStroke(singleIv, strokeColor, strokeWidth);
                    ViewUtils.setViewBgBySkin(singleIv, skin);
                    if (skin == 0) {
                        singleIv.setPadding(0, 0, 0, 0);
                    }
                }
                singleIv.setOnClickListener(new SingleImageViewListener());
            }

            if (skin == 0 && titleTv != null) {
                titleTv.enableTextColorGradient();
            }

            if (contentTv != null) {
                // Body text uses a 1.5 line-spacing multiplier at 15dp, and the mixed-text view
                // gets the same values.
                contentTv.setLineSpacing(0, 1.5f);
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }

            if (contentMtv != null) {
                contentMtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                contentMtv.setSpacingmult(1.5f);
            }
        }

        private void initRv() {
            imageRv = itemView.findViewById(R.id.rv_image_ProductBookViewItem);
            if (imageRv == null) {
                return;
            }
            LinearLayoutManager lm = new LinearLayoutManager(itemView.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageRv.setLayoutManager(lm);

            // Skin 2 uses its own strip item layout.
            int layout = skin ==2? R.layout.item_new_product_image_book_no_text_stroke_green : R.layout.item_new_product_image_book_no_text;
            // Each holder creates its nested adapter once and reuses it on every rebind.
            adapter = new NewProductImageBookAdapter(layout, false, strokeColor, strokeWidth, true);
            if (skin == 4) {
                adapter.setShadowIvBg(true);
            }
            adapter.setSkin(skin);
            imageRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ImageViewListener());
        }

        private class SingleImageViewListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // A module with no images ignores the tap; otherwise only its first picture opens,
                // after logging the view and its padding.
                if (DataUtils.isEmpty(item.imgInfos)) {
                    return;
                }

                View view1 = v;
                LogUtil.e("view:" + view1);
                LogUtil.e("view.getPadding:" + view1.getPaddingLeft() + "; " + view1.getPaddingTop() + "; " + view1.getPaddingRight() + "; " + view1.getPaddingBottom());

                ImagePickUtils.bigPic(v.getContext(), item.imgInfos.get(0).pic);
            }
        }
    }

    private class ImageViewListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The cast holds because this listener is only registered on the
            // NewProductImageBookAdapter instances created in initRv.
            NewProductImageBookAdapter a = (NewProductImageBookAdapter) adapter;
            ArrayList<String> imageUrlList = a.getImageUrlList();

            View view1 = view.findViewById(R.id.iv_image_NewProductImageBookItem);
            LogUtil.e("view:" + view1);
            LogUtil.e("view.getPadding:" + view1.getPaddingLeft() + "; " + view1.getPaddingTop() + "; " + view1.getPaddingRight() + "; " + view1.getPaddingBottom());

            // The viewer gets the strip's full URL list and starts at the tapped position.
            ImagePickUtils.bigPic(view.getContext(), imageUrlList, position);
        }
    }
}
