/*
 * Builds a one-row label/value line: a title text, a content text that takes the remaining width,
 * and optionally a right icon and a right button. The constructor creates the title and content
 * first, then initAttrs reads the XML attributes and appends the optional children, so when both
 * are present the icon sits before the button. The optional views stay null when their attribute
 * is absent, which is why the button setters check for null and getRightIv may return null.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.ShapeUtils;

public class TTILayout extends LinearLayout {
    private BaseTextView titleTv;
    private BaseTextView contentTv;
    private BaseTextView rightBtn;
    private ImageView rightIv;

    public TTILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before initAttrs, because the attributes write into titleTv and contentTv,
        // and the optional views must be added after those two.
        init();
        initAttrs(attrs);
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        initTitle();
        initContent();
    }

    private void initContent() {
        contentTv = new BaseTextView(getContext());
        // Zero width with weight 1 lets the content stretch over whatever width the title and the
        // optional right views leave. The 15dp left margin separates it from the title.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = DimenUtils.dip2px(15);
        contentTv.setTextColorRes(R.color.black_333333);
        addView(contentTv, params);
    }

    private void initTitle() {
        titleTv = new BaseTextView(getContext());
        titleTv.setTextColorRes(R.color.black_333333);
        addView(titleTv);
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TTILayout);
            //标题
            CharSequence title = a.getText(6);
            // getText returns null for an unset attribute, and the view then shows no text.
            titleTv.setText(title);
            //内容
            CharSequence content = a.getText(1);
            contentTv.setText(content);
            //色彩
            ColorStateList colorStateList = a.getColorStateList(4);
            // A color list, when given, goes to both the title and the content, overriding the
            // dark color set in init.
            if (colorStateList != null) {
                titleTv.setTextColor(colorStateList);
                contentTv.setTextColor(colorStateList);
            }
            //字体大小
            int dimensionPixelSize = a.getDimensionPixelSize(5, -1);
            // -1 marks "size not set". The size is applied in raw pixels to both texts so the
            // already resolved dimension is not scaled a second time.
            if (dimensionPixelSize != -1) {
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
            }
            //内容对齐方式
            int gravity = a.getInt(0, Gravity.LEFT);
            // Falls back to left alignment when the attribute is missing.
            contentTv.setGravity(gravity);
            //右边的图标
            int rightIcon = a.getResourceId(3, -1);
            // -1 marks "no icon", and the icon view is created only for a real resource id.
            if (rightIcon != -1) {
                initRightIcon(rightIcon);
            }
            //右边的按钮
            CharSequence rightBtnText = a.getText(2);
            // The button is created only when button text is given, so rightBtn stays null
            // otherwise.
            if (rightBtnText != null) {
                initRightBtn(rightBtnText);
            }
            a.recycle();
        }
    }

    private void initRightBtn(CharSequence rightBtnText) {
        Resources resources = getContext().getResources();
        rightBtn = new BaseTextView(getContext());
        rightBtn.setText(rightBtnText);
        GradientDrawable drawable = ShapeUtils.createRectangleShape(resources.getColor(R.color.blue_e6f1fe, null), DimenUtils.dip2px(20));
        rightBtn.setBackground(drawable);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setTextColorRes(R.color.blue_0773f4);
        rightBtn.setSingleLine();
        int dip2px1 = DimenUtils.dip2px(9);
        int dip2px = DimenUtils.dip2px(4);
        // Adds 9dp of horizontal and 4dp of vertical padding around the single-line label, inside
        // the shaped background.
        rightBtn.setPadding(dip2px1, dip2px, dip2px1, dip2px);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenUtils.dip2px(14);
        addView(rightBtn, params);
    }

    private void initRightIcon(int rightIcon) {
        rightIv = new ImageView(getContext());
        rightIv.setImageResource(rightIcon);
        // Uses a fixed 8 by 14dp box for the icon, placed 5dp after the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dip2px(8), DimenUtils.dip2px(14));
        params.leftMargin = DimenUtils.dip2px(5);
        addView(rightIv, params);
    }

    public void setContent(CharSequence content) {
        contentTv.setText(content);
    }

    public String getContent() {
        return contentTv.getTrimText();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setRightBtnListener(OnClickListener listener) {
        // Has no effect when no button text was set in XML, because the button is never created
        // then.
        if (rightBtn != null) rightBtn.setOnClickListener(listener);
    }

    public ImageView getRightIv() {
        // Returns null when no right icon attribute was set.
        return rightIv;
    }

    public void setRightBtnVisibility(boolean show) {
        // GONE removes the button's space so the weighted content widens to fill it. Nothing
        // happens without a button.
        if (rightBtn != null) {
            if (show) {
                rightBtn.setVisibility(VISIBLE);
            } else {
                rightBtn.setVisibility(GONE);
            }
        }
    }

    public BaseTextView getTitleTv() {
        return titleTv;
    }
}
