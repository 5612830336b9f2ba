/*
 * Builds a title bar on a FrameLayout: a back icon on the left, a centered title, and right-side
 * text or icons that are created on first use. XML attributes set the title, its color, optional
 * status-bar top padding and the white or dark style, and the style methods swap background, text
 * color and icon images together. The back icon finishes the hosting Activity. After
 * enableDoubleClickToTop, two taps on the bar within 500 ms scroll the given NestedScrollView or
 * RecyclerView to the top and notify a listener.
 */
package com.cy.zhile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.RvUtils;

import java.util.Calendar;

/**
 * 用于标题，包括1：后退键按钮，标题，
 */
public class TitleLayout extends FrameLayout {
    private boolean doubleClickToTopEnable = false;
    private static final long MIN_DELAY_TIME = 500;  // 两次点击间隔小于500ms视为双击
    /**
     * Time of the previous tap on the bar in ms. It is updated on every tap, whether or not that
     * tap counted as a double tap.
     */
    private long last_click_time = 0;
    private Context context;
    private ImageView backIv;
    private BaseTextView titleTv;
    private BaseTextView rightTv;
    private ImageView rightIv;
    private ImageView secondRightIv;
    private NestedScrollView contentSv;
    private RecyclerView contentRv;
    private OnContentToTopListener mOnContentToTopListener;
    private boolean whiteBgStyle;
    /**
     * Title color read from XML, also used for the right text when that view is created. It stays
     * 0 when no attributes are given.
     */
    private int titleColor;
    private CharSequence title;
    /**
     * Right-icon images for each style, stored by setRightIv(light, dark) so
     * setWhiteBackStyle(boolean) can swap them. A value of 0 means none is stored.
     */
    private int lightBgIcRes;//白色背景样式
    private int darkBgIcRes;//黑色背景样式
    private int secondRightIvIcResLightRes;//白色背景样式
    private int secondRightIvIcResDarkRes;//黑色背景样式

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {
        // Without attributes the bar starts in the dark style with no title. With attributes, the
        // white style is the default.
        boolean whiteBg = false;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleLayout);
            //标题
            title = a.getText(1);
            //颜色
            titleColor = a.getColor(0, Color.WHITE);
            //是否需要设置状态栏
            boolean marginEnable = a.getBoolean(2, false);
            if (marginEnable) {
                initDefaultStatusHeightMarginTop();
            }
            //状态
            whiteBg = a.getBoolean(3, true);
            a.recycle();
        }
        // Order matters here. The title is added before the back icon, so the icon is drawn above
        // it in the frame. setLeftBack and setWhiteBackStyle also need backIv and titleTv to exist
        // already.
        initTitleText(title, titleColor, whiteBg);
        initBackBtn();
        setLeftBack();
        if (whiteBg) {
            setWhiteBackStyle();
        }
    }

    /**
     * 初始化状态栏高度
     */
    public void initDefaultStatusHeightMarginTop() {
        // When this runs from the constructor, no layout params are attached yet, so
        // MarginLayoutParams are created here for the top-margin log.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
        }
        LogUtil.e("默认顶部边距：" + ((MarginLayoutParams) layoutParams).topMargin);
        int statusBarHeight = getStatusBarHeight(getContext());
        LogUtil.w("状态栏高度：" + statusBarHeight);
        // The status bar height becomes the top padding, and left, right and bottom padding are
        // reset to 0, so the children sit below the status bar.
        setPadding(0, statusBarHeight, 0, 0);
    }

    public static int getStatusBarHeight(Context context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, so the method falls back to
        // 0. getDimensionPixelOffset truncates the pixel value.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelOffset(resourceId);
        }
        return 0;
    }

    private void initBackBtn() {
        backIv = new ImageView(context);
        int width = DimenUtils.dip2px(40);
        // A 40dp square with 10dp padding on each side leaves a 20dp image area inside a larger
        // touch target.
        LayoutParams layoutParams = new LayoutParams(width, width);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        backIv.setImageResource(R.mipmap.ic_back_white);
        int padding = DimenUtils.dip2px(10);
        backIv.setPadding(padding, padding, padding, padding);
        addView(backIv, layoutParams);
    }

    /**
     * Each call adds another TextView and replaces the titleTv reference. The constructor calls it
     * once.
     */
    public void initTitleText(CharSequence title, int color, boolean whiteBg) {
        titleTv = new BaseTextView(context);
        titleTv.setText(title);
        titleTv.setTextColor(color);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(titleTv, layoutParams);
    }

    /**
     * 设置后退按钮的可见性
     */
    public void setBackIvVisibility(int visibility) {
        backIv.setVisibility(visibility);
    }

    public void setRightText(String content) {
        initRightTv();
        rightTv.setText(content);
    }

    private void initRightTv() {
        // The view is created only once and reused on later calls, so its color stays the
        // titleColor from creation even after a style change.
        if (rightTv != null) return;
        rightTv = new BaseTextView(context);
        int padding = DimenUtils.dip2px(10);
        rightTv.setPadding(padding, 0, padding, 0);
        rightTv.setTextColor(titleColor);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        // Matching the bar's height gives the text a touch area as tall as the bar.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(rightTv, layoutParams);
    }

    public void setRightListener(OnClickListener listener) {
        // Has no effect until setRightText has created the text view, so call it after
        // setRightText.
        if (rightTv != null) rightTv.setOnClickListener(listener);
    }

    /**
     * 点击后退按钮关闭当前Activity
     */
    public void setLeftBack() {
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished. With any other context, a tap does
                // nothing.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
    }

    public void setBackIvGray() {
        backIv.setImageResource(R.mipmap.ic_back_gray);
    }

    /**
     * Also shows the back icon and re-attaches its listener, undoing any earlier
     * setBackIvVisibility call that hid it.
     */
    public void setWhiteBackStyle() {
        setBackgroundColor(Color.WHITE);
        titleTv.setTextColorRes(R.color.black_333333);
        setBackIvGray();
        setBackIvVisibility(VISIBLE);
        setLeftBack();
    }

    public void setBlackBackStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        titleTv.setTextColorRes(R.color.white);
        backIv.setImageResource(R.mipmap.ic_back_white);
        setBackIvVisibility(VISIBLE);
        setLeftBack();
    }

    /**
     * The true branch uses the stored light icons and the false branch the dark ones. A right icon
     * is switched only if it exists and a nonzero resource was stored for that style. Unlike
     * setBlackBackStyle, the false branch leaves the back icon's visibility and listener as they
     * are.
     */
    public void setWhiteBackStyle(boolean enable) {
        if (enable) {
            whiteBgStyle = true;
            setWhiteBackStyle();
            if (rightIv != null && lightBgIcRes != 0) {
                rightIv.setImageResource(lightBgIcRes);
            }
            if (secondRightIv != null && secondRightIvIcResLightRes != 0) {
                secondRightIv.setImageResource(secondRightIvIcResLightRes);
            }
        } else {
            whiteBgStyle = false;
            titleTv.setTextColor(Color.WHITE);
            backIv.setImageResource(R.mipmap.ic_back_white);
            setBackgroundColor(Color.TRANSPARENT);
            if (rightIv != null && darkBgIcRes != 0) {
                rightIv.setImageResource(darkBgIcRes);
            }
            if (secondRightIv != null && secondRightIvIcResDarkRes != 0) {
                secondRightIv.setImageResource(secondRightIvIcResDarkRes);
            }
        }
    }


    public BaseTextView getRightTv() {
        return rightTv;
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setTitleText(int stringRes) {
        titleTv.setText(stringRes);
    }

    public TextView getTitle() {
        return titleTv;
    }

    public void setRightIv(int iconRes, OnClickListener listener) {
        // The icon is created on the first call and reused afterwards, so repeated calls only
        // change its image and listener.
        if (rightIv == null) {
            initRightIv();
        }
        rightIv.setImageResource(iconRes);
        rightIv.setOnClickListener(listener);
    }

    public void setRightIv(int lightRes, int darkRes, OnClickListener listener) {
        if (rightIv == null) {
            initRightIv();
        }
        this.lightBgIcRes = lightRes;
        this.darkBgIcRes = darkRes;
        // Shows the light-background icon first, whatever the current style is. Only a later
        // setWhiteBackStyle(false) switches to the dark one.
        rightIv.setImageResource(lightBgIcRes);
        rightIv.setOnClickListener(listener);
    }

    private void initRightIv() {
        rightIv = new ImageView(context);
        int width = DimenUtils.dip2px(40);
        LayoutParams layoutParams = new LayoutParams(width, width);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        int padding = DimenUtils.dip2px(10);
        rightIv.setPadding(padding, padding, padding, padding);
        addView(rightIv, layoutParams);
    }

    public void hideRightIv() {
        // INVISIBLE keeps the icon's space in the bar. setRightIv must have run first, because
        // rightIv is null before that.
        rightIv.setVisibility(INVISIBLE);
    }

    public void showRightIv() {
        rightIv.setVisibility(VISIBLE);
    }

    public ImageView getBackIv() {
        return backIv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    public void setSecondRightIv(int lightBgIcRes, int darkBgIcRes, OnClickListener listener) {
        if (secondRightIv == null) {
            initSecondRightIv();
        }
        this.secondRightIvIcResLightRes = lightBgIcRes;
        this.secondRightIvIcResDarkRes = darkBgIcRes;
        secondRightIv.setImageResource(secondRightIvIcResLightRes);
        secondRightIv.setOnClickListener(listener);
    }

    private void initSecondRightIv() {
        secondRightIv = new ImageView(context);
        int width = DimenUtils.dip2px(40);
        LayoutParams layoutParams = new LayoutParams(width, width);
        // The 45dp right margin places this 40dp icon just left of the first right icon, which
        // sits at the right edge, leaving 5dp between them.
        layoutParams.rightMargin = DimenUtils.dip2px(45);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        int padding = DimenUtils.dip2px(10);
        secondRightIv.setPadding(padding, padding, padding, padding);
        addView(secondRightIv, layoutParams);
    }

    public ImageView getSecondRightIv() {
        return secondRightIv;
    }

    public interface OnContentToTopListener {
        void onContentToTop();
    }

    /**
     * Taps anywhere on the bar are handled, and this replaces any click listener set on the bar
     * before.
     */
    public void enableDoubleClickToTop(NestedScrollView contentSv, OnContentToTopListener onContentToTopListener) {
        doubleClickToTopEnable = true;
        this.contentSv = contentSv;
        this.mOnContentToTopListener = onContentToTopListener;
        setOnClickListener(new TlClickListener());
    }

    /**
     * Only the listener is notified, unless a scroll view or RecyclerView was stored by an earlier
     * overload, because those fields are never cleared.
     */
    public void enableDoubleClickToTop(OnContentToTopListener onContentToTopListener) {
        doubleClickToTopEnable = true;
        this.mOnContentToTopListener = onContentToTopListener;
        setOnClickListener(new TlClickListener());
    }

    public void enableDoubleClickToTop(RecyclerView contentRv, OnContentToTopListener onContentToTopListener) {
        doubleClickToTopEnable = true;
        this.contentRv = contentRv;
        this.mOnContentToTopListener = onContentToTopListener;
        setOnClickListener(new TlClickListener());
    }

    private class TlClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            long currentClickTime = Calendar.getInstance().getTimeInMillis();
            // For example, taps at 1000 and 1300 ms differ by 300, which is under 500, so the
            // second tap scrolls to the top. A third tap at 1900 differs by 600 and does not.
            // Since the stored time updates on every tap, three quick taps trigger twice.
            if (currentClickTime - last_click_time < MIN_DELAY_TIME) {
                if (contentSv != null) {
                    contentSv.smoothScrollTo(0, 0);
                }
                if (contentRv != null) {
                    RvUtils.scrollRvToStart(contentRv);
                }
                if (mOnContentToTopListener != null) mOnContentToTopListener.onContentToTop();
            }
            last_click_time = currentClickTime;
        }
    }
}
