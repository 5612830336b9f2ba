/*
 * Feeds a horizontally polling list with text items that repeat endlessly. It reports
 * Integer.MAX_VALUE items whenever data exists, and maps each adapter position back onto the real
 * list with a modulo.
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

public class AutoPollVipAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final List<String> mData;

    public AutoPollVipAdapter(Context context, List<String> data) {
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
        // The modulo wraps positions, so with 3 strings position 7 shows index 1; getItemCount
        // returns 0 for empty data, so this never divides by zero.
        holder.setText(R.id.tv_txt, mData.get(position % mData.size()));
    }

    @Override
    public int getItemCount() {
        // 无数据时不显示，有数据时无限循环
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
