// Stand-in for the hongyang FlowLayout library (not served by any registry here): the adapter
// that gives TagFlowLayout one view per item of its list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> tagData;
    private Runnable onDataChanged;

    /** The list is kept, not copied: change it, then call notifyDataChanged. */
    public TagAdapter(List<T> data) {
        this.tagData = data;
    }

    public int getCount() {
        return tagData == null ? 0 : tagData.size();
    }

    public T getItem(int position) {
        return tagData.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tag views of the TagFlowLayout this adapter is set on. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
