/*
 * Shows a small popup listing the item labels from ProductModuleItemBean.textArray, leaving out
 * the label passed in as the current selection. The constructor builds the filtered label list
 * first and then fills the inflated layout's child TextViews from it in order. Tapping a label
 * closes the popup and converts that label back to an item type for the caller's listener.
 */
package com.cy.zhile.ui.popup_window.product_book_item_pw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductModuleItemBean;
import com.cy.zhile.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductBookItemPw extends PopupWindow {
    private Context mContext;
    private String selectedText;
    private ViewGroup contentView;
    private List<String> itemTexts;
    private OnItemClickListener onItemClickListener;

    public ProductBookItemPw(Context context, String text, OnItemClickListener onItemClickListener) {
        super(context);
        mContext = context;
        selectedText = text;
        this.onItemClickListener = onItemClickListener;
        //初始化参数
        this.setWidth(DimenUtils.dip2px(90));
        this.setHeight(DimenUtils.dip2px(60));
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // initArray must run before init, because init reads itemTexts to fill the views.
        initArray();
        init();
    }

    /**
     * Keeps every textArray entry that differs from selectedText, in array order; TextUtils.equals
     * treats two nulls as equal, so a null selectedText drops nothing unless the array holds a
     * null, and duplicate matches are all removed.
     */
    private void initArray() {
        itemTexts = new ArrayList<>();
        for (int i = 0; i < ProductModuleItemBean.textArray.length; i++) {
            if (!TextUtils.equals(ProductModuleItemBean.textArray[i], selectedText)) {
                itemTexts.add(ProductModuleItemBean.textArray[i]);
            }
        }
    }

    private void init() {
        contentView =
                (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popup_window_product_book_item_change, null);

        // Label i goes into child i of the inflated root, so the layout needs at least as many
        // TextView children as itemTexts has entries; any extra children keep their layout text
        // and get no listener.
        for (int i = 0; i < itemTexts.size(); i++) {
            TextView textView = (TextView) contentView.getChildAt(i);
            textView.setText(itemTexts.get(i));
            textView.setOnClickListener(new PickedListener());
        }

        //设置弹窗的View
        this.setContentView(contentView);
    }

    private class PickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The popup is dismissed even when no listener is set; the item type comes from
            // looking the tapped label up again, so labels must match textArray entries.
            dismiss();
            if (onItemClickListener != null) {
                TextView textView = (TextView) v;
                String currText = textView.getText().toString();
                int currItemType = ProductModuleItemBean.getItemTypeByText(currText);
                onItemClickListener.onITemClick(currItemType);
            }
        }
    }

    public interface OnItemClickListener {
        void onITemClick(int itemType);
    }

}
