/*
 * Popup window that keeps its content view in rootView for subclasses and, on construction,
 * becomes focusable and closes when the user touches outside it.
 */
package com.garrora.user.fusion.base;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class TalAccBasePop extends PopupWindow {


    protected View rootView;

    public TalAccBasePop(View contentView, int width, int height) {
        super(contentView, width, height);
        this.rootView = contentView;
        init();
    }

    private void init() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
