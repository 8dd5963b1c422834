/*
 * Dialog that hosts the captcha and forwards its outcome to the caller's TalAccApiCallBack. It
 * starts with the H5 view and switches to TalAccGraphicsVerifiyNative when the web view reports
 * FAIL or returns a result that cannot be parsed. As the listener for both views, it maps success,
 * fail and cancel onto onSuccess, onError and onCancel, and toggles its own loading overlay.
 * hideLoading picks the theme, hides the overlay at first, and sets the background colour only
 * once the content has loaded.
 */
package com.garrora.user.fusion.security;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.widget.StrongWebView;

/**
 * @Description    :     图形验证码样式
 */
public class TalAccGraphicsVerifyDialog extends Dialog implements ITalAccGraphicsVerifiyListener{
    private final String TAG = "TalAccGraphicsVerifyDialog";
    private RelativeLayout        rlContent;
    private ITalAccGraphicsVerifiyView verifiyView;
    private RelativeLayout.LayoutParams layoutParams;
    private TalAccApiCallBack callBack;
    private RelativeLayout rlLoading;
    private TalAccGraphicsVerifyConfig verifyConfig;
    private Activity activity;

    /**
     * 显示 图形验证码dialog
     * @param activity 当前activity
     * @param verifyConfig 设置 图形验证码样式所需要的参数
     * @param callBack 回调  TalAccGraphicsVerifyResp
     */
    public TalAccGraphicsVerifyDialog(Activity activity, TalAccGraphicsVerifyConfig verifyConfig, TalAccApiCallBack<TalAccGraphicsVerifyResp> callBack) {
        // The theme depends on hideLoading and must be chosen in the super call.
        super(activity, verifyConfig.isHideLoading() ?  R.style.TalAccTransparent2 : R.style.TalAccTransparent);
        // The content view must be set before initViews looks up rl_loading and rl_content.
        setContentView(R.layout.tal_acc_dialog_graphics_verify);
        this.activity = activity;
        this.verifyConfig =verifyConfig;
        this.callBack = callBack;
        TalAccLoggerFactory.getLogger("TalFusion").i("TalAccGraphicsVerifyDialog：scene=" + verifyConfig.getScene() + ", use=" + verifyConfig.getUse() + ", hideLoading=" + verifyConfig.isHideLoading());
        initViews();
        initClicks();
        initData();
    }

    private void initData() {
    }

    //初始化view
    private void initViews() {
        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        // With hideLoading the overlay starts hidden; a later loading(true) call can still show
        // it.
        if (verifyConfig.isHideLoading()){
            rlLoading.setVisibility(View.GONE);
        }
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        verifiyView = new TalAccGraphicsVerifiyH5(activity, this, verifyConfig);
        if (verifiyView instanceof  TalAccGraphicsVerifiyH5){
            TalAccGraphicsVerifiyH5 h5 = (TalAccGraphicsVerifiyH5) verifiyView;
            h5.setStatusListener(new StrongWebView.StatusListener() {
                @Override
                public void onReceived(StrongWebView.ReceiveStatus status, String resultJson) {
                    // Any web status ends the first loading phase, so the overlay is removed
                    // before the status is handled.
                    if (rlLoading.getVisibility() == View.VISIBLE) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    if (StrongWebView.ReceiveStatus.FAIL == status) {
                        showNativeView();
                    }else if (StrongWebView.ReceiveStatus.FINISH == status) {
                        // FINISH carries the result as JSON; if fastjson cannot parse it, the
                        // dialog falls back to the native view instead of calling back.
                        try {
                            TalAccGraphicsVerifyResp talAccGraphicsVerifyResp = JSON.parseObject(resultJson, TalAccGraphicsVerifyResp.class);
                            callBack.onSuccess(talAccGraphicsVerifyResp);
                        }catch (JSONException e){
                            showNativeView();
                        }
                    }
                    else if(StrongWebView.ReceiveStatus.SUCCESS == status) {
                        // With hideLoading the background is painted only once the web content has
                        // loaded, as loadingSucess does for the native path.
                        if (verifyConfig.isHideLoading()) {
                            getWindow().getDecorView().setBackgroundColor(activity.getResources().getColor(R.color.tal_acc_dialog_bacgourd));
                        }
                    }
                    TalAccLoggerFactory.getLogger("TalFusion").i("onReceived" + status );
                }
            });
        }
        // Cleared first so the container holds exactly one captcha view.
        rlContent.removeAllViews();
        rlContent.addView(verifiyView.getRootView(), layoutParams);
    }

    /**
     * 显示原生部分
     */
    private void showNativeView() {
        // The native request reuses scene, use, phone and phone_code from the config; the native
        // view's constructor sends it at once.
        TalAccGraphicsRequest request = new TalAccGraphicsRequest();
        request.setScene(verifyConfig.getScene());
        request.setUse(verifyConfig.getUse());
        request.setPhone(verifyConfig.getPhone());
        request.setPhoneCode(verifyConfig.getPhone_code());
        // Passing the dialog as listener routes native events through success, fail, cancel,
        // loading and loadingSucess below.
        verifiyView = new TalAccGraphicsVerifiyNative(activity, TalAccGraphicsVerifyDialog.this, request, verifyConfig);
        rlContent.removeAllViews();
        rlContent.addView(verifiyView.getRootView(), layoutParams);
    }

    @Override
    public void success(TalAccGraphicsVerifyResp talAccGraphicsVerifyResp) {
        callBack.onSuccess(talAccGraphicsVerifyResp);
    }

    @Override
    public void fail(TalAccErrorMsg error) {
        callBack.onError(error);
    }

    @Override
    public void cancel() {
        // Cancel reaches the caller as onCancel with a null argument.
        callBack.onCancel(null);
    }

    @Override
    public void loadingSucess( ) {
        if (verifyConfig.isHideLoading()) {
            getWindow().getDecorView().setBackgroundColor(activity.getResources().getColor(R.color.tal_acc_dialog_bacgourd));
        }
    }

    @Override
    public void loading(boolean isLoading) {
        // Called by the native view around each request, except the first one when hideLoading is
        // set.
        rlLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * Reloads whichever view is current: the H5 view reloads its URL, and the native view requests
     * a new captcha as a refresh (isFirst false).
     */
    @Override
    public void reLoad() {
        if (verifiyView instanceof  TalAccGraphicsVerifiyH5){
            TalAccGraphicsVerifiyH5 h5 = (TalAccGraphicsVerifiyH5) verifiyView;
            h5.loadUrl();
        }else if (verifiyView instanceof  TalAccGraphicsVerifiyNative){
            TalAccGraphicsVerifiyNative verifiyNative = (TalAccGraphicsVerifiyNative) verifiyView;
            verifiyNative.requestVerify(false);
        }

    }

    /**
     * 设置点击事件
     */
    private void initClicks() {
    }

}
