/*
 * Feeds a RecyclerView with image URLs. Each row is an ImageView built in code with a fixed 94 by
 * 60 dp size and 3 dp side margins, and onBindViewHolder loads the URL at that position into it
 * through GlideUtils with a placeholder.
 */
package com.cy.zhile.ui.find_cooperation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyCertImgAdapter extends RecyclerView.Adapter<CompanyCertImgAdapter.ImageVh> {
    List<String> data = new ArrayList<>();
    Context context;
    /**
     * These pixel sizes are computed once per adapter and shared by every view it creates.
     */
    private int width = DimenUtils.dip2px(94);
    private int height = DimenUtils.dip2px(60);
    private int margin = DimenUtils.dip2px(3);

    public CompanyCertImgAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public List<String> getData() {
        return data;
    }

    /**
     * Only swaps the list reference; no notify call is made here, so the displayed rows change
     * when the caller refreshes the adapter.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public ImageVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);

        params.leftMargin = margin;
        params.rightMargin = margin;

        imageView.setBackgroundResource(R.color.white);
        imageView.setLayoutParams(params);

        return new ImageVh(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageVh holder, int position) {
        GlideUtils.loadImagePlaceholder(context,data.get(position),holder.iv);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's ImageView directly, because the item view is itself the image.
     */
    public static class ImageVh extends RecyclerView.ViewHolder {
        ImageView iv;

        public ImageVh(@NonNull ImageView itemView) {
            super(itemView);
            iv = itemView;
        }
    }
}
