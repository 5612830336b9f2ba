/*
 * Adapter for a horizontal row of style previews, each item an image resource id drawn at a fixed
 * size. skin holds the selected adapter position. convert marks the item at that position as
 * selected, and setSelectedItem moves the mark by redrawing only the old and new positions. Edge
 * and inter-item spacing are applied per item through RvUtils.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.RvUtils;

public class ChooseStyleAdapter extends BaseQuickAdapter<Integer,ChooseStyleAdapter.Vh> {
    private int skin;
    private int width;
    private int height;
    private int itemSpacing;
    private int bothEnd;

    public ChooseStyleAdapter(int skin,int width,int height) {
        super(R.layout.item_choose_style);
        this.skin = skin;
        this.width = width;
        this.height = height;
        // Spacing is stored in pixels: 10dp between items and 15dp at both ends, converted once at
        // construction.
        itemSpacing = DimenUtils.dip2px(10);
        bothEnd = DimenUtils.dip2px(15);
    }

    @Override
    protected void convert(Vh holder, Integer item) {
        holder.setImageResource(R.id.iv_itemImg_ChooseStyleItem, item);

        holder.itemView.setSelected(skin == holder.getAdapterPosition());
        RvUtils.setItemSpacing((RecyclerView.LayoutParams) holder.itemView.getLayoutParams(),
                holder.getAdapterPosition(), getData().size(), bothEnd, itemSpacing);
    }

    public class Vh extends BaseViewHolder{

        public Vh(View itemView) {
            super(itemView);

            //调整item宽高
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Every holder gets the width and height given to the adapter, overriding the layout's
            // own size.
            layoutParams.width = width;
            layoutParams.height = height;
            itemView.requestLayout();
        }
    }

    public void setSelectedItem(int skin) {
        if (this.skin == skin) {
            return;
        }

        // For example, moving from 2 to 5 calls notifyItemChanged(2) and notifyItemChanged(5), so
        // only those rows rebind and swap their selected state.
        int oldPosition = this.skin;
        this.skin = skin;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.skin);
    }
}
