/*
 * Attaches a PagerSnapHelper and a child attach listener the first time it is attached to a given
 * RecyclerView, then turns layout events into page callbacks. Each scroll call stores its signed
 * delta in drift, and the detach callback reads drift to report the direction. When scrolling
 * settles, the snap helper says which view is the current page. The listener is read each time a
 * callback fires, so it can be set or replaced at any point.
 */
package com.garrora.gongyi.work.widget.decoration;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that pages one item at a time and reports pages to an OnPagerListener:
 * onPageSelected when a scroll settles (isBottom: the last item), onPageRelease when a page leaves
 * the screen (isNext: the list moved towards later items), onInitComplete when the first page is
 * laid out.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPagerListener listener;
    private RecyclerView recyclerView;
    /**
     * This is the last dx or dy passed to a scroll; a positive value means the content moved
     * towards later items. The initial value of zero also counts as forward.
     */
    private int drift;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching to the same RecyclerView again would add a second child listener and double
        // every callback, so it returns early.
        if (recyclerView == view) return;
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // The callback fires whenever a child attaches while it is the only child, as
                // happens on the first layout.
                if (listener != null && getChildCount() == 1) {
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (listener != null) {
                    // The direction comes from the most recent scroll, so a detach not caused by
                    // scrolling reports whichever way the list last moved.
                    listener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only a settled scroll reports a selection; the dragging and settling states are ignored.
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) return;
        View page = snapHelper.findSnapView(this);
        if (page != null) {
            int position = getPosition(page);
            // onPageSelected is reported each time scrolling settles, even when the page is the
            // same as before.
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
