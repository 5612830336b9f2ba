/*
 * Supplies the guide pager's four full-screen image pages, all inflated from one layout, and shows
 * the go-to-main button only on the last page. Taps on that button go to the
 * OnLastPageBtnClickListener passed to the constructor, which GuideActivity uses to open the main
 * screen.
 */
package com.cy.zhile.ui.launch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.zhile.R;
import com.cy.zhile.util.ViewUtils;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GlideVh> {

    /**
     * Page order; its length sets getItemCount and decides which position counts as the last.
     */
    private int[] imgResArray = {
            R.mipmap.yindy_img1,
            R.mipmap.yindy_img2,
            R.mipmap.yindy_img3,
            R.mipmap.yindy_img4,
    };
    /**
     * May be null, in which case button taps do nothing.
     */
    private OnLastPageBtnClickListener onLastPageBtnClickListener;

    public GuideAdapter(OnLastPageBtnClickListener onLastPageBtnClickListener){
        this.onLastPageBtnClickListener = onLastPageBtnClickListener;
    }

    @NonNull
    @Override
    public GlideVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_last_page,parent,false);
        // Attached once per created holder rather than per bind; it reads the outer field at click
        // time, so it works for whatever position the holder is rebound to.
        itemView.findViewById(R.id.qBtn_toMain_GuideRvAdapter).setOnClickListener(new ToMainListener());
        return new GlideVh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GlideVh holder, int position) {
        // Visibility is set on every bind because holders are recycled: a holder that showed
        // position 3 may be reused for position 0 and must hide the button again.
        ImageView imageView = holder.itemView.findViewById(R.id.iv_guide_GuideActivity);
        // The button to the main page is shown only on the last page
        ViewUtils.setViewVisibility(holder.itemView.findViewById(R.id.qBtn_toMain_GuideRvAdapter),position == imgResArray.length-1);
        // Positions run from 0 to imgResArray.length - 1, so position indexes the array directly.
        imageView.setImageResource(imgResArray[position]);
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount()-1 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return imgResArray.length;
    }

    public static class GlideVh extends RecyclerView.ViewHolder {
        public GlideVh(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class ToMainListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A null listener turns the button into a no-op instead of throwing.
            if (onLastPageBtnClickListener != null) {
                onLastPageBtnClickListener.onLastPageBtnClick();
            }
        }
    }

    public  interface OnLastPageBtnClickListener{
        void onLastPageBtnClick();
    }
}
