/*
 * Hides the soft keyboard for a view's window, or for an activity through its focused view or,
 * when nothing has focus, its decor view.
 */
package com.garrora.gongyi.sdk.common.util.sys;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputUtil {

    private InputUtil() {
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // The decor view carries the activity window's token, so the keyboard can still be hidden
        // when no view has focus.
        hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }
}
