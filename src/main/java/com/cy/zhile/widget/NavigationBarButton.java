/*
 * Vertical LinearLayout that builds an icon above a text label in code, styles both from
 * NavigationBarButton XML attributes, and passes its selected state down to them. Each constructor
 * runs initLayout, which adds the icon and then the text, so that call order fixes the stacking.
 * Attribute values replace the built-in defaults only when present. Public setters resize, relabel
 * or respace the two children after construction, and the getters hand them out for direct
 * styling.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;

/**
 * 导航栏按钮
 */
public class NavigationBarButton extends LinearLayout {

    private ImageView iconIv;
    private BaseTextView textTv;

    /**
     * Defaults used when no attribute overrides them: the icon edge goes through dip2px and the
     * text size through setTextSizeDp.
     */
    private static int ICON_SIZE_DEF = 20;
    private static int TEXT_SIZE_DEF = 13;

    public NavigationBarButton(Context context) {
        super(context);
        initLayout(null);
    }

    public NavigationBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs);
    }

    public NavigationBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {
        setOrientation(VERTICAL);

        // The icon must be added before the text so it sits on top; passing 0 selects the default
        // icon size.
        iconIv = initIconIv(0);
        textTv = initTextTv();

        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationBarButton);

            // styleable indices: 0 icon size, 1 image, 2 text color, 3 text size, 4 text
            int imageRes = ta.getResourceId(1, -1);
            // -1 marks an absent image attribute, which leaves the icon without a drawable.
            if (imageRes != -1) {
                iconIv.setImageResource(imageRes);
            }

            // getDimension returns pixels as a float, and the cast truncates, so 0.6px becomes 0
            // and is treated as unset, keeping the default size.
            int imageSize = (int) ta.getDimension(0, 0);
            if (0 != imageSize) {
                ViewGroup.LayoutParams params = iconIv.getLayoutParams();
                params.width = imageSize;
                params.height = imageSize;
                iconIv.requestLayout();
            }

            int textSize = (int) ta.getDimension(3, 0);
            if (0 != textSize) {
                // The value is already in pixels, hence COMPLEX_UNIT_PX rather than a scaled unit.
                textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            CharSequence text = ta.getText(4);
            // Applied even when the attribute is absent, in which case the label gets a null text.
            textTv.setText(text);

            ColorStateList textColor = ta.getColorStateList(2);
            if (null != textColor) {
                textTv.setTextColor(textColor);
            }

            // Once recycled, ta must not be read again, so every attribute is read above this
            // line.
            ta.recycle();
        }
    }

    private BaseTextView initTextTv() {
        Context context = getContext();
        BaseTextView textTv = new BaseTextView(context);

        textTv.setTextSizeDp(TEXT_SIZE_DEF);

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        params.bottomMargin = DimenUtils.dip2px(5);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        textTv.setLayoutParams(params);

        addView(textTv);

        return textTv;
    }

    private ImageView initIconIv(int size) {
        ImageView iconIv = new ImageView(getContext());

        if (0 == size) {
            size = DimenUtils.dip2px(ICON_SIZE_DEF);
        }

        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // The icon's bottom margin is the whole gap between icon and text, because the text has no
        // top margin; setChildSpace changes only this value.
        params.topMargin = params.bottomMargin = DimenUtils.dip2px(5);
        iconIv.setLayoutParams(params);

        addView(iconIv);

        return iconIv;
    }

    @Override
    public void setSelected(boolean selected) {
        // Children are updated too, so their selectors or color state lists follow the button's
        // state.
        super.setSelected(selected);
        iconIv.setSelected(selected);
        textTv.setSelected(selected);
    }

    /**
     * Both values are pixels; layout is requested on the whole button because the text size
     * changes as well as the icon.
     */
    public void setSize(int iconSize, int textSize) {
        ViewGroup.LayoutParams params = iconIv.getLayoutParams();

        params.height = iconSize;
        params.width = iconSize;

        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        requestLayout();
    }

    public ImageView getIconIv() {
        return iconIv;
    }

    public BaseTextView getTextTv() {
        return textTv;
    }

    public void setTitleText(String titleText) {
        textTv.setText(titleText);
    }

    public void setImageRes(int imageRes) {
        // A 0 resource is ignored and the current image stays.
        if (0 != imageRes) {
            iconIv.setImageResource(imageRes);
        }
    }

    public void setIconSize(int size) {
        ViewGroup.LayoutParams params = iconIv.getLayoutParams();
        params.height = size;
        params.width = size;
        iconIv.requestLayout();
    }

    public void setChildSpace(int space) {
        // The cast holds because initIconIv gave the icon LinearLayout params, which extend
        // MarginLayoutParams.
        MarginLayoutParams params = (MarginLayoutParams) iconIv.getLayoutParams();
        params.bottomMargin = space;
        iconIv.requestLayout();
    }
}
