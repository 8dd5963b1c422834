/*
 * Hosts the H5 graphic verification page in a StrongWebView inside an inflated dialog layout. The
 * constructor inflates the views, hides the content container and starts loading the page, then
 * wires the close button to the listener's cancel. It also routes web-view status events to the
 * caller's status listener. On a successful load, h5Config is serialized to JSON and passed to the
 * page's configCaptchaView script, and the container is shown. Events arriving before
 * setStatusListener is called are dropped, config injection included, so set the listener right
 * after construction.
 */
package com.garrora.user.fusion.security;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.widget.StrongWebView;

public class TalAccGraphicsVerifiyH5 implements ITalAccGraphicsVerifiyView {

    private ImageView imgClose;
    private StrongWebView strongWebView;
    private View rootView;
    private View parentView;
    private Context context;
    private ITalAccGraphicsVerifiyListener verifiyListener;
    private StrongWebView.StatusListener statusListener;
    private TalAccGraphicsVerifyConfig h5Config;

    public TalAccGraphicsVerifiyH5(Context context, ITalAccGraphicsVerifiyListener verifiyListener, TalAccGraphicsVerifyConfig h5Config) {
        this.context = context;
        this.verifiyListener = verifiyListener;
        this.h5Config = h5Config;
        // Order matters: initClicks and initData use the views that initViews looks up, and
        // loading has already begun before the status listener is attached.
        initViews();
        initClicks();
        initData();
    }

    /**
     * Until this is set, onReceived returns early, so the config is never injected and the
     * container stays hidden.
     */
    public void setStatusListener(StrongWebView.StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Each call builds a new URL, so it can be called again to reload; the load is also reported
     * to the Sensors tracking helper.
     */
    public void loadUrl() {
        // timestamp query keeps the page from being served from cache
        String googleUri = TalAccConstant.GET_TAL_URL_H5_GRAPHICS_VERIFY() + "?=" + System.currentTimeMillis();
        strongWebView.loadUrl(googleUri);
        SensorsDataAutoTrackHelper.loadUrl2(strongWebView, googleUri);
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.tal_acc_dialog_graphics_verify_h5, null);
        parentView = rootView.findViewById(R.id.tal_acc_cl_parent);
        imgClose = (ImageView) rootView.findViewById(R.id.tal_acc_close);
        strongWebView = (StrongWebView) rootView.findViewById(R.id.st_webview);

        // Made visible only after a successful load with a non-null h5Config, so with no config it
        // stays hidden.
        parentView.setVisibility(View.GONE);
        loadUrl();
    }

    private void initClicks() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is still tracked when there is no listener to notify.
                if (null == verifiyListener) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                verifiyListener.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        strongWebView.setStatusListener(new StrongWebView.StatusListener() {
            @Override
            public void onReceived(StrongWebView.ReceiveStatus status, String msg) {
                if (null == statusListener) {
                    return;
                }
                // The config is injected only on SUCCESS; every other status is just forwarded.
                if (h5Config != null && StrongWebView.ReceiveStatus.SUCCESS == status) {
                    String alertext = JSON.toJSONString(h5Config);
                    strongWebView.loadJs("configCaptchaView", alertext);
                    // The check keeps a repeated success from setting visibility again.
                    if (View.GONE == parentView.getVisibility()) {
                        parentView.setVisibility(View.VISIBLE);
                    }
                    TalAccLoggerFactory.getLogger("TalFusion").i("configCaptchaView："+alertext.toString());
                }
                // Forwarded after injection, so on success the caller sees the status once the
                // container is already visible.
                statusListener.onReceived(status, msg);
            }
        });
    }

    private void initData() {
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tal_acc_title);
        tvTitle.setText(R.string.tal_acc_security_graphics_verify_title);
    }

}
