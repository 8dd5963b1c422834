/*
 * Reserves gap space around each grid cell in getItemOffsets and fills that space with one colour
 * in onDraw. Offsets come from the cell's span index, span size and row, all read through the
 * manager's SpanSizeLookup, so cells wider than one span are handled. With any other layout
 * manager, no offsets are added.
 */
package com.garrora.gongyi.work.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a GridLayoutManager grid: horizontalSpace px between columns, verticalSpace px between
 * rows (none around the outside), painted in color.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        // Each cell gives up an equal share of the column gaps, so all cells stay the same width.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + lookup.getSpanSize(position)) * horizontalSpace / spanCount;
        // Every row after the first gets the full vertical gap above it, so no space is added
        // above the first row.
        outRect.top = row > 0 ? verticalSpace : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A fully transparent colour skips drawing; the offsets are kept either way.
        if (paint.getAlpha() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A strip is drawn to the right of each child and another below it. The bottom strip
            // reaches past the right edge, so the square where gaps cross is filled too.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + horizontalSpace,
                    child.getBottom() + verticalSpace, paint);
        }
    }
}
