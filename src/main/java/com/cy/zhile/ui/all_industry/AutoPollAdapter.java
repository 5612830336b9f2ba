/*
 * Feeds an endlessly scrolling list of messages. Each row shows one entry from the data list
 * followed by a fixed phrase whose second half is coloured through HTML markup, and positions wrap
 * around the list.
 */
package com.cy.zhile.ui.all_industry;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final List<String> mData;

    public AutoPollAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_poll, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // position % size maps the huge virtual position onto the real list; with 3 entries,
        // position 7 shows entry 1.
        String msg = mData.get(position % mData.size()) + "与意向公司<font color = \"#F14B18\">取得合作机会</font>";
        holder.setText(R.id.tv_txt, Html.fromHtml(msg));
    }

    @Override
    public int getItemCount() {
        // Endless looping list; nothing to show when there is no data
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

}
