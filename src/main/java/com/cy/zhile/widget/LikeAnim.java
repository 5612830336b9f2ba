package com.cy.zhile.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.cy.zhile.util.DimenUtils;

/**
 * 点赞动画：在指定位置弹出"+1"/"-1"，向上飘起并淡出后自动关闭
 */
public class LikeAnim {

    private static final long DURATION = 800;
    /** 飘起的高度(dp) */
    private static final int FLOAT_HEIGHT = 30;

    private final FragmentActivity activity;
    private final PopupWindow popupWindow;
    private final BaseTextView textTv;

    public LikeAnim(FragmentActivity activity, String text) {
        this.activity = activity;
        textTv = new BaseTextView(activity);
        textTv.setText(text);
        textTv.setTextSizeDp(14);
        textTv.setFakeBoldText(true);
        textTv.setTextColor(Color.parseColor("#FE7357"));
        // The text starts at the bottom of a taller window, so it stays inside the window while
        // it floats up.
        FrameLayout content = new FrameLayout(activity);
        content.setPadding(0, DimenUtils.dip2px(FLOAT_HEIGHT), 0, 0);
        content.addView(textTv);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only shows the text: touches pass through to the screen below.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Same offsets as PopupWindow.showAsDropDown: the text appears at the anchor's bottom-left
     * moved by xoff/yoff.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Shifted up by the extra height, so the text itself starts at the requested place.
        popupWindow.showAsDropDown(anchor, xoff, yoff - DimenUtils.dip2px(FLOAT_HEIGHT));
        startAnim();
    }

    /**
     * Same arguments as PopupWindow.showAtLocation.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y - DimenUtils.dip2px(FLOAT_HEIGHT));
        startAnim();
    }

    private void startAnim() {
        textTv.animate()
                .translationY(-DimenUtils.dip2px(FLOAT_HEIGHT))
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while the text was floating.
                        if (popupWindow.isShowing() && !activity.isDestroyed()) {
                            popupWindow.dismiss();
                        }
                    }
                })
                .start();
    }
}
