/*
 * Turns the host activity's full-screen mode on and off. Both public methods first find the
 * Activity behind the given Context. If that activity is an AppCompatActivity, they hide or show
 * its support action bar. They also set or clear the window's FLAG_FULLSCREEN.
 */
package com.garrora.gongyi.sdk.playerbase.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen switching of the activity that hosts the player.
 */
public final class NiceUtil {

    private NiceUtil() {
    }

    /**
     * Hides the action bar and the status bar.
     */
    public static void hideActionBar(Context context) {
        Activity activity = activity(context);
        // If no activity lies behind the context, the call does nothing.
        if (activity == null) return;
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            // Animation is turned off so the bar changes at the same moment as the window flag.
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.hide();
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Shows the action bar and the status bar again.
     */
    public static void showActionBar(Context context) {
        Activity activity = activity(context);
        if (activity == null) return;
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.show();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static Activity activity(Context context) {
        // Unwraps wrappers until an Activity is reached. For example, a ContextThemeWrapper around
        // an activity yields that activity after one step. A chain that ends in a base context
        // that is not a wrapper gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
