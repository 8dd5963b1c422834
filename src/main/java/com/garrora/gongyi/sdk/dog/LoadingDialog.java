/*
 * Builds an AlertDialog around a loading animation and an optional caption on first use, and shows
 * or hides it only while its owner activity is alive. showDialog creates the view if needed,
 * starts the animation and shows the dialog; dismissDialog hides it and stops the animation. The
 * caption is kept in a field so it can be set before or after the view exists. A back-key callback
 * reports releases of the back button.
 */
package com.garrora.gongyi.sdk.dog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.garrora.gongyi.work.widget.loading.DouYinLoadingView;

public class LoadingDialog {
    AlertDialog alertDialog;
    public LoadingBackListener backListener;
    private DouYinLoadingView douYinLoadingView;
    TextView tvLoadingContent;
    /**
     * Starts empty, so the caption stays hidden until text is set.
     */
    String loadingTxt = "";
    private Context mContext;

    public LoadingDialog(Context context) {
        this.mContext = context;
    }


    /**
     * Shows the dialog only when it is not already showing and its owner activity exists and is
     * not finishing. Any exception from showing is printed and swallowed, and the dialog stays
     * hidden.
     */
    public void showDialog() {
        if (alertDialog == null) {
            initView();
        }
        try {
            if (!alertDialog.isShowing()) {
                Activity owner = alertDialog.getOwnerActivity();
                if (owner != null) {
                    if (!owner.isFinishing()) {
                        if (douYinLoadingView != null) {
                            douYinLoadingView.start();
                        }
                        alertDialog.show();
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the text for initView. Once the view exists, it hides the caption for null or empty
     * text and shows it otherwise.
     */
    public void setLoadingTxt(String loadingTxt) {
        this.loadingTxt = loadingTxt;
        if (tvLoadingContent != null) {
            if (TextUtils.isEmpty(loadingTxt)) {
                tvLoadingContent.setText("");
                tvLoadingContent.setVisibility(View.GONE);
                return;
            }
            tvLoadingContent.setVisibility(View.VISIBLE);
            tvLoadingContent.setText(loadingTxt);
        }
    }

    /**
     * mContext is cast to Activity to become the owner, and showDialog and dismissDialog check
     * that owner before they act.
     */
    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog);
        View views = LayoutInflater.from(mContext).inflate(R.layout.qkdog_common_loading_dialog, null);
        tvLoadingContent = views.findViewById(R.id.tvLoadingContent);
        // Applies any caption that was set before the view existed.
        setLoadingTxt(loadingTxt);
        douYinLoadingView = views.findViewById(R.id.douYinLoadingView);
        builder.setView(views);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
        alertDialog.setOwnerActivity((Activity) mContext);
        // Fires backListener once per press, only on the release of the first back event and not
        // on repeats. Returning false keeps the dialog's normal back handling, which cancels the
        // dialog while it is cancelable.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyEvent.getRepeatCount() == 0) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            if (backListener != null) {
                                backListener.onBackKeyListener();
                            }
                        }
                    }
                }
                return false;
            }
        });
        if(mContext instanceof FragmentActivity) {
            alertDialog.setOwnerActivity((Activity) mContext);
        }
    }

    /**
     * Mirrors showDialog: nothing happens if the dialog was never built, is hidden, or has a
     * missing or finishing owner. The animation stops only after a real dismiss.
     */
    public void dismissDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                Activity owner = alertDialog.getOwnerActivity();
                if (owner != null) {
                    if (!owner.isFinishing()) {
                        alertDialog.dismiss();
                        if (douYinLoadingView != null) {
                            douYinLoadingView.stop();
                        }
                    }
                }
            }
        }
    }

    public void setBackListener(LoadingBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Has no effect before the first showDialog, because initView then sets cancelable to true.
     */
    public void setCancelable(boolean isCancelable) {
        if (alertDialog != null) {
            alertDialog.setCancelable(isCancelable);
        }
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public interface LoadingBackListener {
        void onBackKeyListener();
    }
}
