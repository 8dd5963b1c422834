/*
 * Base for the SDK's dialogs that guards show and dismiss against a dead host activity. Both
 * overrides first ask checkAllow, which accepts a non-Activity context, and accepts an Activity
 * only while it is neither finishing nor destroyed. Exceptions from either call are logged instead
 * of thrown.
 */
package com.garrora.gongyi.sdk.dog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.garrora.gongyi.sdk.common.util.Logger;
import com.garrora.gongyi.sdk.dog.R;

public abstract class BaseDialog extends Dialog {

    protected String TAG = getClass().getSimpleName();


    public BaseDialog(Context context,int theme) {
        // A theme of 0 selects the half-transparent default style.
        super(context, theme != 0 ? theme : R.style.dialog_half_transparent_style);
        if (context instanceof Activity) {
            // The owner is set only for Activity contexts, and dismiss depends on it.
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void show() {
        try {
            if (!checkAllow(getContext())) {
                return;
            }
            // Skips a second super.show() while the dialog is already visible.
            if (!isShowing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            if (!checkAllow(getContext())) {
                return;
            }

            // Dismissal requires an owner activity; with none set, the call returns without
            // closing.
            if (getOwnerActivity() != null) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.printStackTrace(e);
        }
    }

    public boolean checkAllow(Context context) {
        try {
            if (context == null) {
                context = getOwnerActivity();
            }
            if (context != null) {
                // Example: an Application context returns true, while a finishing Activity returns
                // false.
                return !(context instanceof Activity) || activityIsAlive(context);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return false;
        }
        return false;
    }

    public boolean activityIsAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;

        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return !((Activity) context).isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }
}
