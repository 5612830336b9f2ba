// Stand-in for the bannervp library (not served by any registry here): the PagerAdapter of
// BannerViewPager. It loops over the items: page positions run far past the item count, and
// callers map them back with position % count.
package com.library.bannervp;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class BannerPagerAdapter extends PagerAdapter {

    /** Pages offered for looping; BannerViewPager starts at its startCurrentIndex within them. */
    static final int LOOP_PAGE_COUNT = 10000;

    public interface OnCreateItemListener {
        /** Creates one page view; parent is the pager. */
        View onCreateItem(ViewGroup parent);

        /** Binds the page at the given (looping) position to its view. */
        void onBindData(int position, View view);
    }

    private final int itemCount;
    private final OnCreateItemListener listener;
    private final BannerViewPager banner;

    BannerPagerAdapter(int itemCount, OnCreateItemListener listener, BannerViewPager banner) {
        this.itemCount = itemCount;
        this.listener = listener;
        this.banner = banner;
    }

    @Override
    public int getCount() {
        return itemCount == 0 ? 0 : LOOP_PAGE_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = listener.onCreateItem(container);
        listener.onBindData(position, view);
        view.setOnClickListener(v -> banner.onPageClick(position % itemCount));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Every page is rebuilt and bound again on notifyDataSetChanged. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
