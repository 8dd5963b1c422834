/*
 * Provides a transparent merge dialog that hosts page views in a content container, above a
 * loading overlay and a tappable mask. Subclasses add pages to rlContent and drive the overlay
 * through showLoading, showSuccess and hideLoading. When a layout pass reports a new screen
 * orientation, the whole layout is reinflated. Pages added at runtime and the overlay's text and
 * visibility are then carried over to the new views. showToast reuses a single custom Toast and
 * TextView.
 */
package com.garrora.user.fusion.accmerge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.util.TalDeviceUtils;

/**
 * 用户合并dialog
 */
public abstract class TalAccAbstractMergeDialog extends Dialog {
    //[内容,加载loading]
    protected RelativeLayout rlContent;
    protected View           vLoadingContent;
    private   View           mLoadingView;
    //加载文本
    private TextView tvLoading;
    //加载成功的图片
    private View     ivLoadingSuccess;
    //点击范围
    private View vMask;
    private TextView tvToast;
    /**
     * Last orientation the dialog was laid out for; the root layout listener compares against it
     * to detect rotation.
     */
    private volatile int ori;
    private Toast mToast;


    public TalAccAbstractMergeDialog(Context context) {
        super(context, R.style.TalAccTransparent);
        // Captured before the first inflate so that the first layout pass does not count as a
        // rotation.
        ori = context.getResources().getConfiguration().orientation;
        initView();
    }

    private void initView() {
        setContentView(R.layout.tal_acc_dialog_account_merge);
        rlContent = findViewById(R.id.rl_dialog_account_merge_content);
        vLoadingContent = findViewById(R.id.rl_dialog_account_merge_loading_view);
        mLoadingView = findViewById(R.id.loading_dialog_acc_merge);
        tvLoading = findViewById(R.id.tv_dialog_acc_merge_loading);
        ivLoadingSuccess = findViewById(R.id.iv_dialog_acc_merge_success);
        vMask = findViewById(R.id.v_dialog_acc_merge_mask);
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTranslucentLayer();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Each inflate attaches this listener to the new root, so every later rotation is caught
        // as well.
        findViewById(R.id.fl_dialog_acc_merge_root).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int orientation = v.getResources().getConfiguration().orientation;
                if (orientation != ori) {
                    ori = orientation;
                    // The old container and the overlay state are saved here, because initView
                    // below replaces every view field with views from a fresh layout.
                    RelativeLayout oldContent = rlContent;
                    CharSequence loadingText = tvLoading.getText();
                    int loadingVisibility = vLoadingContent.getVisibility();
                    int spinnerVisibility = mLoadingView.getVisibility();
                    int successVisibility = ivLoadingSuccess.getVisibility();
                    // Calling setContentView again discards the old view tree; from here on
                    // rlContent and the loading fields point at the new views.
                    initView();
                    // Pages added to the old content container move to the new one.
                    for (int i = 0; i < oldContent.getChildCount(); ) {
                        // i advances only when a child is kept, because removing a child shifts
                        // the later ones down. Example: with old children [A without id, B whose
                        // id exists in the layout], A moves and i stays 0; B is now at 0, is found
                        // in the new layout and i becomes 1, which ends the loop.
                        View child = oldContent.getChildAt(i);
                        // A child whose id is missing or absent from the fresh layout was added at
                        // runtime and is moved; children defined by the layout already have new
                        // copies and stay behind.
                        if (child.getId() == View.NO_ID || rlContent.findViewById(child.getId()) == null) {
                            oldContent.removeViewAt(i);
                            // addView(child) reuses the child's existing layout params when it has
                            // them, so a page keeps its MATCH_PARENT sizing.
                            rlContent.addView(child);
                        } else {
                            i++;
                        }
                    }
                    // Restores the overlay exactly as it was, so a loading or success state
                    // survives rotation.
                    tvLoading.setText(loadingText);
                    vLoadingContent.setVisibility(loadingVisibility);
                    mLoadingView.setVisibility(spinnerVisibility);
                    ivLoadingSuccess.setVisibility(successVisibility);
                }
            }
        });
    }

    /**
     * 点击透明层
     */
    protected abstract void clickTranslucentLayer();

    /**
     * 显示加载框
     */
    protected void showLoading(String msg) {
        tvLoading.setText(msg);
        vLoadingContent.setVisibility(View.VISIBLE);
        // The spinner and the success icon share one slot: loading shows the spinner and hides the
        // icon, and showSuccess does the reverse.
        mLoadingView.setVisibility(View.VISIBLE);
        ivLoadingSuccess.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        // Hides only the outer overlay; the inner spinner and icon visibilities are left as they
        // were, and the next showLoading or showSuccess sets them again.
        vLoadingContent.setVisibility(View.GONE);
    }

    /**
     * 显示完成
     */
    protected void showSuccess(String msg) {
        tvLoading.setText(msg);
        vLoadingContent.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.INVISIBLE);
        ivLoadingSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * msg提示框
     *
     * @param msg
     * @param isLong
     */
    protected void showToast(final String msg, final boolean isLong) {
        // The Toast is created lazily and reused, so rapid calls update one toast instead of
        // stacking several.
        if (mToast == null) {
            mToast = new Toast(getContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (tvToast == null) {
            tvToast = new TextView(getContext());
            // A padding of 10dp is converted to pixels for the current screen density.
            int padding = TalDeviceUtils.Dp2Px(getContext(), 10.0F);
            tvToast.setPadding(padding, padding, padding, padding);
            tvToast.setBackgroundResource(R.drawable.shape_tal_acc_cornsers_8dp_c4000000);
            tvToast.setTextColor(Color.parseColor("#ffffff"));
        }
        // The duration set at creation is always overwritten here: isLong picks LENGTH_LONG,
        // otherwise LENGTH_SHORT.
        mToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        tvToast.setText(msg);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(tvToast);
        mToast.show();
    }
}
