/*
 * Callback contract for page release, page selection and an optional initialization-complete hook.
 */
package com.garrora.gongyi.work.widget.decoration;

public interface OnPagerListener {
    void onPageRelease(boolean isNext, int position);
    void onPageSelected(int position, boolean isBottom);
    default void onInitComplete() {}
}
