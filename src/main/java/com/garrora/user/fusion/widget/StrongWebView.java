/*
 * WebView that reports page-load results and script messages to a single StatusListener. The other
 * constructors chain to the three-argument one, which calls init. init applies the shared
 * settings, exposes JSInterface to page scripts as talAccSdk and installs the page and chrome
 * clients. When a page finishes, the listener gets SUCCESS, or FAIL if an error arrived since that
 * page started. Script callbacks report FINISH or FAIL and are posted to the main thread. loadJs
 * calls a global JavaScript function with one string argument.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccWebViewUtil;

public class StrongWebView extends WebView {

    private static final String TAG = "StrongWebView";

    /**
     * Same rule as LollipopFixedWebView: on API 21 and 22 a new context built from an empty
     * Configuration is used.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public StrongWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
        init();
    }

    public StrongWebView(Context context) {
        this(context, null);
    }

    public StrongWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 消息接收的接口
    private StatusListener statusListener;
    // 主线程的handler
    private Handler handler = new Handler(Looper.getMainLooper());

    public static enum ReceiveStatus {
        FINISH, FAIL, SUCCESS
    }

    //装载消息
    public interface StatusListener {
        void onReceived(ReceiveStatus status, String message);
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    private void init() {
        initSettings();
        // Page scripts reach these methods as window.talAccSdk; only methods annotated with
        // @JavascriptInterface can be called.
        addJavascriptInterface(new JSInterface(), "talAccSdk");
        setWebViewClient(new StrongWevViewClicent());
        setWebChromeClient(new StrongChromeClicent());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void loadJs(String functionName, String param) {
        // param goes inside single quotes with no escaping, so it must not contain a quote or a
        // backslash. For example, loadJs("init", "abc") loads javascript:window.init('abc').
        String url = "javascript:window." + functionName + "('" + param + "')";
        loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(this, url);
    }

    private void initSettings() {
        TalAccWebViewUtil.setTalAccWebSettings(getSettings());
    }

    // js调用accountJS的方法
    private class JSInterface {

        @JavascriptInterface
        public void fetchCaptchaSuccessedMessage(final String json) {
            // The listener is read once into a local, so the posted Runnable uses the same one
            // that passed the null check. Returning early also skips the log line.
            final StatusListener listener = statusListener;
            if (listener == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(ReceiveStatus.FINISH, json);
                }
            });
            TalAccLoggerFactory.getLogger("TalFusion").i("fetchCaptchaSuccessedMessage:" + json);
        }

        @JavascriptInterface
        public void loadJsFailedMessage(final String json) {
            final StatusListener listener = statusListener;
            if (listener == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(ReceiveStatus.FAIL, json);
                }
            });
            TalAccLoggerFactory.getLogger("TalFusion").i("loadJsFailedMessage:" + json);
        }
    }

    private class StrongChromeClicent extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            TalAccLoggerFactory.getLogger(TAG).i("onConsoleMessage" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

    }

    private class StrongWevViewClicent extends WebViewClient {
        /**
         * Reset to empty in onPageStarted and set in onReceivedError, so onPageFinished reports
         * FAIL only for an error seen during the current load.
         */
        private String errorDescription;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            errorDescription = "";
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            errorDescription = description;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final StatusListener listener = statusListener;
            if (listener == null) {
                return;
            }
            if (!TextUtils.isEmpty(errorDescription)) {
                // The listener is called directly here, without the handler, because WebViewClient
                // callbacks already run on the UI thread.
                listener.onReceived(ReceiveStatus.FAIL, errorDescription);
            } else {
                listener.onReceived(ReceiveStatus.SUCCESS, "");
            }
        }

    }
}
