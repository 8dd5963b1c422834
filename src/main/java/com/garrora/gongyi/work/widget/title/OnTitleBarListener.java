package com.garrora.gongyi.work.widget.title;

import android.view.View;

/**
 * Clicks on the parts of a {@link TitleBar}; override only the ones needed.
 */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
