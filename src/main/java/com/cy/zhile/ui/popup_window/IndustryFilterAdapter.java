/*
 * Lists SearchIndustry names, and each row's selected state follows its item's select flag.
 * setCheckedPosition moves that flag from one index to another.
 */
package com.cy.zhile.ui.popup_window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.SearchIndustry;

import java.util.Collection;
import java.util.List;

public class IndustryFilterAdapter extends BaseQuickAdapter<SearchIndustry, BaseViewHolder> {
    public IndustryFilterAdapter(int layoutResId, @Nullable List<SearchIndustry> data) {
        super(layoutResId, data);
    }

    /**
     * Last index checked; its flag is cleared on the next setCheckedPosition call.
     */
    int oldPosition=0;

    /**
     * New data makes stored positions meaningless, so the index returns to 0.
     */
    @Override
    public void setList(@Nullable Collection<? extends SearchIndustry> list) {
        super.setList(list);
        oldPosition=0;
    }

    /**
     * With oldPosition 1, checking 4 unsets item 1, sets item 4, stores 4 and redraws all rows.
     */
    public void setCheckedPosition(int position) {
        getData().get(oldPosition).setSelect(false);
        getData().get(position).setSelect(true);
        oldPosition=position;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchIndustry item) {
        holder.setText(R.id.tv_filterPwRvItem,item.getName());
        holder.itemView.setSelected(item.isSelect());
    }
}
