// Stand-in for the hongyang FlowLayout library (not served by any registry here): a FlowLayout
// whose children are the views a TagAdapter makes, rebuilt on every notifyDataChanged.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        adapter.setOnDataChanged(this::addTagViews);
        addTagViews();
    }

    private void addTagViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTagView(adapter, i);
        }
    }

    private <T> void addTagView(TagAdapter<T> tagAdapter, int position) {
        addView(tagAdapter.getView(this, position, tagAdapter.getItem(position)));
    }
}
