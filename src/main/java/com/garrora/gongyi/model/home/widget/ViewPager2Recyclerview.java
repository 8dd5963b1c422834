/*
 * Sizes a RecyclerView so that its height follows the height its parent already has, and takes its
 * width from the incoming width spec. super.onMeasure is not called, so the view's own size comes
 * only from these two values.
 */
package com.garrora.gongyi.model.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.gongyi.sdk.common.util.Logger;

public class ViewPager2Recyclerview extends RecyclerView {
    public ViewPager2Recyclerview(Context context) {
        super(context);
    }

    public ViewPager2Recyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2Recyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Height comes from the parent's current height; before the parent has finished a layout pass
     * that height is 0, so heightMeasureSpec is used instead.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取父高度
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int mParentHeight = parent.getHeight();
            // Example: a parent that has not been laid out yet reports 0. With an EXACTLY 800
            // height spec, getDefaultSize then yields 800, while an UNSPECIFIED spec yields the
            // suggested minimum height.
            if (mParentHeight == 0) {
                mParentHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            }
            Logger.i("ViewPager2Recyclerview", "mParentHeight=" + mParentHeight + ",height=" + getHeight());
            // 高度直接使用父布局高度
            widthMeasureSpec = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(widthMeasureSpec, mParentHeight);
        }
    }
}
