/*
 * Decides on each touch whether the enclosing parent may take over the gesture. A press always
 * claims the events for this pager. On a move, only a mainly horizontal swipe longer than the
 * touch slop and heading past the first or last page hands the gesture back to the parent, except
 * that on the first page isHomePage keeps it. The event is then always passed on to ViewPager for
 * normal paging.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * @Description 嵌套在父控件中的ViewPager，根据滑动方向决定是否让父控件拦截事件
 */

public class ChildViewPager extends ViewPager {

    /**
     * Press position, recorded on ACTION_DOWN and compared against every later move.
     */
    private float x1, y1;//按下时的X轴和Y轴坐标

    /**
     * Minimum travel in pixels before a move counts as a swipe, read from ViewConfiguration in the
     * two-argument constructor, which the one-argument constructor also reaches.
     */
    int touchSlop = 0;

    public boolean isHomePage = false; //判断当前是否为主页面的ViewPager

    public ChildViewPager(Context context) {
        this(context, null);
    }

    /**
     * 设置当前是否为主页面的ViewPager
     */
    public void setHomePage(boolean b) {
        this.isHomePage = b;
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = motionEvent.getX();
                y1 = motionEvent.getY();
                //也就是按下去了。首先请求父控件不拦截，也就是调用requestDisallowInterceptTouchEvent(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE://表示滑动去了。
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                int currentItem = getCurrentItem();//首先判断当前viewPager的位置
                // Example with a slop of 16: moving from x1=100 to x2=70 while y changes by 10
                // gives a horizontal distance of 30, above 16 and above 10, and x1 - x2 = 30 is
                // not negative, so the parent stays blocked.
                if (currentItem == 0) {
                    //当前处于第一个
                    if (Math.abs(x2 - x1) > touchSlop && Math.abs(x2 - x1) > Math.abs(y2 - y1)) {
                        //可以看出如果是 X轴与Y轴滑动角度千万不能超过45°，否则也较难控制。
                        if (x1 - x2 >= 0) {//右滑
                            getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不拦截
                        } else {//如果为左滑
                            if (isHomePage) {
                                //如果为主页的话请求父控件不拦截事件
                                getParent().requestDisallowInterceptTouchEvent(true);
                            } else {//如果不为主页的话请求父控件拦截事件
                                // A rightward drag on the first page of a non-home pager lets the
                                // parent intercept.
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    } else {
                        //没有超过touchSlop值，或纵向滑动距离大于横向滑动距离。
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (currentItem == getAdapter().getCount() - 1) {
                    //当前处于最后一个
                    if (Math.abs(x2 - x1) > touchSlop && Math.abs(x2 - x1) > Math.abs(y2 - y1)) {
                        if (x2 - x1 >= 0) {//右滑
                            getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不拦截
                        } else {//左滑
                            // A leftward drag on the last page lets the parent intercept.
                            getParent().requestDisallowInterceptTouchEvent(false);//请求父控件拦截
                        }
                    } else {
                        //没有超过touchSlop值，或纵向滑动距离大于横向滑动距离。
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {//ViewPager开始方向和结束方向中间的界面
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * 切换页面
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 切换页面，不使用滑动动画
     */
    @Override
    public void setCurrentItem(int item) {
        // The one-argument form jumps without animation, while the two-argument form keeps the
        // caller's choice.
        super.setCurrentItem(item, false);
    }
}
