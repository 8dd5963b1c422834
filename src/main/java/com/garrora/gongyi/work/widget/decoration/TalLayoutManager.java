/*
 * A linear layout manager that snaps one page per fling through a PagerSnapHelper and fades pages
 * that are not current. Until a scroll settles or setScroll(true) is called, each completed layout
 * with several children sets position 1 to half opacity. After each settle, the snapped view is
 * made opaque and its direct neighbours half transparent.
 */
package com.garrora.gongyi.work.widget.decoration;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TalLayoutManager extends LinearLayoutManager {

    //标志是否可以滚动
    private boolean isScrollEnabled = true;

    /**
     * Created in the constructor but bound to the RecyclerView only in onAttachedToWindow, so
     * snapping starts once the view attaches.
     */
    private PagerSnapHelper mPagerSnapHelper;
    private Context mContext;
    private RecyclerView mRecyclerView;

    public TalLayoutManager(Context context, int orientation) {
        super(context,orientation,false);
        this.mContext = context;
        init();
    }

    private void init(){
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling is gated, so a horizontal orientation ignores this flag.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

        // Dim the second page until the user has scrolled
        if (getChildCount() > 1&&!hasScroll){
            // findViewByPosition returns null when position 1 is not laid out, hence the check.
            View child = findViewByPosition(1);
            if (child!=null){
                child.setAlpha(0.5f);
            }
        }
    }

    private boolean hasScroll = false;

    public void setScroll(boolean hasScroll) {
        this.hasScroll = hasScroll;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        mRecyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE){
            // Any idle state counts as scrolled, so later layouts stop dimming position 1.
            hasScroll = true;
            View view = mPagerSnapHelper.findSnapView(this);
            if (view==null){
                return;
            }
            // Highlight the snapped page and dim its neighbours
            int carrentPlay = getPosition(view);
            view.setAlpha(1f);
            // Example: a snap at 3 dims 4 and 2; a snap at 0 dims only 1, because -1 fails the
            // lower bound.
            int preIndex = carrentPlay + 1;
            if (preIndex<getItemCount()){
                View preView = findViewByPosition(preIndex);
                if (preView!=null) {
                    preView.setAlpha(0.5f);
                }
            }
            int preIndex2 = carrentPlay - 1;
            if (preIndex2>=0){
                View preView2 = findViewByPosition(preIndex2);
                if (preView2!=null) {
                    preView2.setAlpha(0.5f);
                }
            }

        }
    }


}
