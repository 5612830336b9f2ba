// Stand-in for the bannervp library (not served by any registry here): a paging banner, a
// FrameLayout holding an androidx ViewPager over the given items, with optional indicator points,
// titles and an auto-advance timer. Set up with
// initBanner(...).addPageMargin(..)[.addPointMargin(..)].finishConfig()[.addStartTimer(..)].addBannerListener(..).
package com.library.bannervp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {

    public interface OnClickBannerListener {
        /** @param position the item index (0 .. count - 1) of the tapped page */
        void onBannerClick(int position);
    }

    public interface PageChange {
        /** @param position the item index (0 .. count - 1) of the page now shown */
        void pageChange(int position);
    }

    /** Item index (0 .. count - 1) of the page shown now. */
    public int currentIndex;
    /** Pager position that finishConfig starts at; positions loop, so e.g. 2100 with 3 items shows item 0. */
    public int startCurrentIndex;
    /** The pager's adapter, set by finishConfig. */
    public BannerPagerAdapter mPagerAdapter;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> titles = new ArrayList<>();
    private boolean showTitle;
    private BannerPagerAdapter.OnCreateItemListener createItemListener;
    private int pointMarginDp = -1;
    private LinearLayout pointsLayout;
    private TextView titleView;
    private OnClickBannerListener bannerListener;
    private PageChange pageChange;
    private long timerPeriodMs;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (mPagerAdapter != null && mPagerAdapter.getCount() > 0) {
                int next = (viewPager.getCurrentItem() + 1) % mPagerAdapter.getCount();
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, timerPeriodMs);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (titles.isEmpty()) {
                    return;
                }
                currentIndex = position % titles.size();
                updateIndicators();
                if (pageChange != null) {
                    pageChange.pageChange(currentIndex);
                }
            }
        });
    }

    /**
     * Starts the set-up; nothing is shown until finishConfig.
     *
     * @param titles    one entry per page; the page count is its size
     * @param showTitle whether the current page's title is shown over the bottom of the banner
     * @param listener  creates and binds the page views
     */
    public BannerViewPager initBanner(List<String> titles, boolean showTitle,
                                      BannerPagerAdapter.OnCreateItemListener listener) {
        this.titles = titles == null ? new ArrayList<>() : titles;
        this.showTitle = showTitle;
        this.createItemListener = listener;
        return this;
    }

    /**
     * @param pageMarginDp  gap between pages (negative values overlap them)
     * @param sidePaddingDp padding on both sides of the pager, through which the neighbouring
     *                      pages show
     */
    public BannerViewPager addPageMargin(int pageMarginDp, int sidePaddingDp) {
        viewPager.setPageMargin(dp(pageMarginDp));
        int side = dp(sidePaddingDp);
        viewPager.setPadding(side, 0, side, 0);
        return this;
    }

    /** Shows one indicator point per item at the bottom, with this gap (dp) between points. */
    public BannerViewPager addPointMargin(int pointMarginDp) {
        this.pointMarginDp = pointMarginDp;
        return this;
    }

    /** Builds the pages, the points and the title, and shows page startCurrentIndex. */
    public BannerViewPager finishConfig() {
        mPagerAdapter = new BannerPagerAdapter(titles.size(), createItemListener, this);
        viewPager.setAdapter(mPagerAdapter);
        currentIndex = titles.isEmpty() ? 0 : startCurrentIndex % titles.size();
        if (!titles.isEmpty()) {
            viewPager.setCurrentItem(startCurrentIndex, false);
        }
        if (pointMarginDp >= 0) {
            addPoints();
        }
        if (showTitle) {
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setPadding(dp(10), dp(4), dp(10), dp(4));
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START));
        }
        updateIndicators();
        return this;
    }

    /** Moves to the next page every given number of seconds until stopTimer. */
    public BannerViewPager addStartTimer(int seconds) {
        handler.removeCallbacks(nextPage);
        timerPeriodMs = seconds * 1000L;
        if (timerPeriodMs > 0) {
            handler.postDelayed(nextPage, timerPeriodMs);
        }
        return this;
    }

    public void stopTimer() {
        timerPeriodMs = 0;
        handler.removeCallbacks(nextPage);
    }

    public void addBannerListener(OnClickBannerListener listener) {
        this.bannerListener = listener;
    }

    public void setPaChage(PageChange pageChange) {
        this.pageChange = pageChange;
    }

    void onPageClick(int position) {
        if (bannerListener != null) {
            bannerListener.onBannerClick(position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerPeriodMs > 0) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, timerPeriodMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer only runs while the banner is on screen; it resumes on re-attach.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void addPoints() {
        pointsLayout = new LinearLayout(getContext());
        pointsLayout.setOrientation(LinearLayout.HORIZONTAL);
        int size = dp(6);
        for (int i = 0; i < titles.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = dp(pointMarginDp);
            }
            pointsLayout.addView(point, lp);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(pointsLayout, lp);
    }

    private void updateIndicators() {
        if (pointsLayout != null) {
            for (int i = 0; i < pointsLayout.getChildCount(); i++) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(i == currentIndex ? Color.WHITE : 0x80FFFFFF);
                View point = pointsLayout.getChildAt(i);
                point.setBackground(dot);
                point.setSelected(i == currentIndex);
            }
        }
        if (titleView != null && !titles.isEmpty()) {
            titleView.setText(titles.get(currentIndex));
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
