/*
 * Shows a like icon beside a count in one horizontal row. setLike swaps the icon between the liked
 * and unliked images, setTv_like_num sets the count, and the constructor calls both so a new view
 * starts unliked with "0".
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;

/**
 * 点赞：图标 + 点赞数
 */
public class CustomLikeView extends LinearLayout {

    private ImageView iv_like;
    private BaseTextView tv_like_num;

    public CustomLikeView(Context context) {
        this(context, null);
    }

    public CustomLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        iv_like = new ImageView(context);
        // A 16dp square, converted to pixels once and used for both sides.
        int size = DimenUtils.dip2px(16);
        addView(iv_like, new LayoutParams(size, size));

        tv_like_num = new BaseTextView(context);
        tv_like_num.setTextSizeDp(12);
        tv_like_num.setTextColorRes(R.color.gray_888888);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 4dp gap between the icon and the count.
        params.leftMargin = DimenUtils.dip2px(4);
        addView(tv_like_num, params);

        setLike(false);
        setTv_like_num(null);
    }

    public void setLike(boolean like) {
        iv_like.setImageResource(like ? R.mipmap.ic_like : R.mipmap.ic_un_like);
    }

    /**
     * An empty count shows as 0.
     */
    public void setTv_like_num(String num) {
        tv_like_num.setText(TextUtils.isEmpty(num) ? "0" : num);
    }
}
