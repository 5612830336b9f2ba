/*
 * Scrolls the list continuously by reposting one Runnable that moves it and schedules itself again
 * while running is set. At 2px per 16ms run the list moves about 125px per second (1000 / 16 =
 * 62.5 runs, times 2px).
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表：start()后每16ms滚动2px，配合无限条目的Adapter形成跑马灯
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY_TIME = 16;
    private static final int STEP = 2;

    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Only the axis of the layout manager moves, so one call serves both orientations.
                scrollBy(STEP, STEP);
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开始滚动；重复调用不会叠加速度
     */
    public void start() {
        removeCallbacks(pollTask);
        running = true;
        postDelayed(pollTask, DELAY_TIME);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending post, so the chain restarts here; removing first prevents
        // a second chain if one is still queued.
        if (running) {
            removeCallbacks(pollTask);
            postDelayed(pollTask, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses while off screen; running is kept, so a re-attached list scrolls on.
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }
}
