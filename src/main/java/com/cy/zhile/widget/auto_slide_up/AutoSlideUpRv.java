/*
 * Shows a list of message beans as an endless ticker that advances one item at a time. initAdapter
 * installs a vertical LinearLayoutManager and an adapter that reports a huge count and wraps
 * positions over the data. setAutoPlaying posts slideTask, which starts a slow smooth scroll to
 * the next position, and each return to the idle scroll state posts the next slide after interval.
 * Attaching to a window restarts a pending slide and detaching drops it. initAdapter should come
 * before setAutoPlaying, since the delay read there is interval, which is 0 until initAdapter sets
 * it.
 */
package com.cy.zhile.widget.auto_slide_up;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.zhile.data.beans.HomeHotMsgBean;
import com.cy.zhile.ui.circle.NewsDetailActivity;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.widget.BaseTextView;

import java.util.List;

/**
 * 首页滚动消息：每隔一段时间平滑滚动一条，循环播放。默认竖直（向上滑动），
 * 调用方可把LinearLayoutManager改为水平。点击条目打开对应资讯
 */
public class AutoSlideUpRv extends RecyclerView {

    private boolean autoPlaying;
    private long interval;
    /**
     * Adapter position of the latest slide target. It only grows, and the adapter maps it onto the
     * data with a modulo.
     */
    private int currentPosition;

    /**
     * A single shared Runnable lets removeCallbacks cancel the pending slide before another is
     * posted, so at most one slide is ever queued.
     */
    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            slideToNext();
        }
    };

    public AutoSlideUpRv(@NonNull Context context) {
        super(context);
    }

    public AutoSlideUpRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSlideUpRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param textSize     文字大小(dp)
     * @param textColorRes 文字颜色资源
     * @param type         0 热搜（显示name），1 资讯（显示title）
     * @param interval     每条停留的时间(ms)
     */
    public void initAdapter(List<HomeHotMsgBean.DataBean> data, int textSize, int textColorRes, int type, int interval) {
        this.interval = interval;
        // Resetting the position makes the next slide target position 1 of the new list.
        currentPosition = 0;
        // The endless list never sizes the ticker: it keeps the size its layout gives it, even when
        // a parent measures it without bounds.
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        });
        // The colour resource is resolved without a theme, and the ColorStateList is handed to
        // every item view.
        setAdapter(new SlideAdapter(data, textSize, getResources().getColorStateList(textColorRes, null), type));
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Any pending slide is removed first, so repeated calls never queue two of them, and
        // passing false stops the ticker.
        removeCallbacks(slideTask);
        if (autoPlaying) {
            postDelayed(slideTask, interval);
        }
    }

    private void slideToNext() {
        // Each guard ends the chain quietly: with no adapter, no items or another kind of layout
        // manager, no scroll starts, so onScrollStateChanged posts nothing further.
        if (!autoPlaying || getAdapter() == null || getAdapter().getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Example: after slides to positions 1 to 4 the scroller targets 5, and the adapter binds
        // data item 5 % size.
        currentPosition++;
        CustomSmoothScroller scroller = new CustomSmoothScroller(getContext());
        scroller.setTargetPosition(currentPosition);
        // The scroller snaps its target to the start edge, so in a one-line viewport the new item
        // takes the old one's place.
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The next item is due once this slide has settled.
        if (state == SCROLL_STATE_IDLE && autoPlaying) {
            removeCallbacks(slideTask);
            postDelayed(slideTask, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts the timer that onDetachedFromWindow removed when the view returns to a
        // window while still playing.
        if (autoPlaying) {
            removeCallbacks(slideTask);
            postDelayed(slideTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending slide is dropped before the view leaves its window, so no scroll starts on a
        // detached list.
        removeCallbacks(slideTask);
        super.onDetachedFromWindow();
    }

    /**
     * The ticker is not dragged by hand: touches reach the items (taps) and otherwise the
     * scrolling page around it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    /**
     * Item views are text views built in code, and the bean list is held by reference.
     */
    private static class SlideAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<HomeHotMsgBean.DataBean> data;
        private final int textSize;
        private final ColorStateList textColor;
        private final int type;

        SlideAdapter(List<HomeHotMsgBean.DataBean> data, int textSize, ColorStateList textColor, int type) {
            this.data = data;
            this.textSize = textSize;
            this.textColor = textColor;
            this.type = type;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseTextView tv = new BaseTextView(parent.getContext());
            tv.setTextSizeDp(textSize);
            tv.setTextColor(textColor);
            tv.setSingleLine();
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // The orientation is read here, after the caller may have switched it to horizontal:
            // a vertical item fills one line, a horizontal one is as wide as its text.
            RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();
            boolean horizontal = lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
            // Vertical items get an 8dp padding on both sides, converted to pixels once per
            // created view.
            int padding = DimenUtils.dip2px(8);
            if (horizontal) {
                // In a horizontal ticker a 30dp right padding is the only gap between consecutive
                // items.
                tv.setPadding(0, 0, DimenUtils.dip2px(30), 0);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                tv.setPadding(padding, 0, padding, 0);
                // A vertical item is cut with an ellipsis when its single line overflows the
                // width.
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position wraps around the list, so the ticker runs endlessly.
            final HomeHotMsgBean.DataBean bean = data.get(position % data.size());
            // Type 0 prefers the name and any other type prefers the title. The other field is
            // used only when the preferred one is empty.
            String first = type == 0 ? bean.getName() : bean.getTitle();
            String second = type == 0 ? bean.getTitle() : bean.getName();
            ((BaseTextView) holder.itemView).setText(TextUtils.isEmpty(first) ? second : first);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items without a circle have no news page to open.
                    if (!TextUtils.isEmpty(bean.getAround_id()) && v.getContext() instanceof Activity) {
                        // The id is turned into a string by concatenation before it is handed to
                        // the news screen.
                        NewsDetailActivity.openActivity((Activity) v.getContext(), bean.getAround_id(),
                                bean.getId() + "", bean.getAround_name());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // 无数据时不显示，有数据时循环；留出余量，页面把几个列表的条数相加时不会溢出
            return data == null || data.isEmpty() ? 0 : Integer.MAX_VALUE / 8;
        }
    }
}
