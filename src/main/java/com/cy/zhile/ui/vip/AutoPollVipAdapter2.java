/*
 * Feeds an endlessly repeating text ticker, like AutoPollVipAdapter, but also gives each item a
 * rounded translucent background. It reports Integer.MAX_VALUE items when data exists, and
 * onBindViewHolder wraps each position with a modulo over the real list size.
 */
package com.cy.zhile.ui.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AutoPollVipAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final List<String> mData;

    public AutoPollVipAdapter2(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_rotation, parent, false);

        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        // The background is set on every bind, so recycled views always carry it no matter where
        // they were used before.
        holder.setBackgroundResource(R.id.tv_txt, R.drawable.shape_80f3f4f6_20);
        // Position 5 with 2 strings shows index 1; empty data yields 0 items, so this line is
        // never reached without data.
        holder.setText(R.id.tv_txt, mData.get(position % mData.size()));
    }

    @Override
    public int getItemCount() {
        // 无数据时不显示，有数据时无限循环
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
