/*
 * Sets grid item offsets from each item's adapter position alone. The column within its line
 * decides how the gap across the span axis is split. Only items after the first line get a leading
 * gap along the scroll axis. Vertical grids split horizontalSpace between left and right, and
 * horizontal grids split verticalSpace between top and bottom, so every cell gives up the same
 * total space.
 */
package com.cy.zhile.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表间距：列与列之间horizontalSpace，行与行之间verticalSpace（单位px），外边缘不留间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int spanCount;
    private final int orientation;

    /**
     * @param spanCount   列数（横向列表时为行数），须与GridLayoutManager一致
     * @param orientation RecyclerView.VERTICAL(1) 或 RecyclerView.HORIZONTAL(0)
     */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int spanCount, int orientation) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item without an adapter position, such as one being removed, leaves without any
        // offset being set, since no column can be computed for it.
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        // The first spanCount positions make up the first row, or the first column in a horizontal
        // grid, and these get no leading gap.
        boolean firstLine = position < spanCount;
        if (orientation == RecyclerView.VERTICAL) {
            // Each cell takes its share of the gaps, so all columns keep the same width.
            outRect.left = horizontalSpace * column / spanCount;
            // Worked example with horizontalSpace 30 and spanCount 3: column 0 gets left 0 and
            // right 20, column 1 gets left 10 and right 10, and column 2 gets left 20 and right 0.
            // Each cell loses 20px and each inner gap comes to 30px.
            outRect.right = horizontalSpace - horizontalSpace * (column + 1) / spanCount;
            outRect.top = firstLine ? 0 : verticalSpace;
        } else {
            outRect.top = verticalSpace * column / spanCount;
            outRect.bottom = verticalSpace - verticalSpace * (column + 1) / spanCount;
            outRect.left = firstLine ? 0 : horizontalSpace;
        }
    }
}
