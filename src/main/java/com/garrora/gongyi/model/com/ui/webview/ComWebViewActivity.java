package com.garrora.gongyi.model.com.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.model.com.R;
import com.garrora.gongyi.model.com.databinding.XwModelCommWebviewActivityBinding;
import com.garrora.gongyi.model.com.util.Abi64WebViewCompat;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.sdk.common.CommonKt;
import com.garrora.gongyi.sdk.common.util.Logger;
import com.garrora.gongyi.sdk.common.util.toast.MessageToastKt;
import com.garrora.gongyi.sdk.common.util.validate.ValidateUtil;
import com.garrora.gongyi.work.base.component.BaseActivity;
import com.garrora.gongyi.work.base.protocol.XwProtocol;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Map;

public class ComWebViewActivity extends BaseActivity<ComWebViewViewModel> implements View.OnClickListener {
  TextView tvTitleRight;
  TextView tvTitleTitle;
  @Autowired(name = "url")
  public String url;
  /**
   * Created in initView and set to null in onDestroy, so the lifecycle callbacks check it for null
   * first.
   */
  WebView webView;

  @Autowired(name = "rightText")
  public String rightText;//右上角文字



  /**
   * 最近加载的页面地址
   */
  String prePageUrl;
  LinearLayout llWebView;
  private WebChromeClient.CustomViewCallback customViewCallback;
  private FrameLayout fullscreenContainer;
  /**
   * A non-null customView marks fullscreen video mode; showCustomView sets these three fields, and
   * hideCustomView clears the container and view.
   */
  private View customView;

  @SuppressLint("NewApi")
  @Override
  protected void setViewBefore(Bundle savedInstanceState) {
    // enableSlowWholeDocumentDraw must run before any WebView is created in the process, so it
    // happens here, ahead of super and of initView.
    if (Build.VERSION.SDK_INT >= 21) {
      WebView.enableSlowWholeDocumentDraw();
    }
    if (Build.VERSION.SDK_INT >= 24) {
      Abi64WebViewCompat.obliterate();
    }
    super.setViewBefore(savedInstanceState);
  }

  @Autowired(name = "rightUrl")
  public  String rightUrl;//右上角需要跳转的路由地址

  @Autowired(name = "rightColorHex")
  public  String rightColorHex;//右上角文字颜色

  ImageView ivClosePage;

  private void initView() {
    // Any exception in the setup shows a toast and finishes the activity, e.g. Color.parseColor
    // throwing IllegalArgumentException for a malformed rightColorHex.
    try{
      tvTitleRight = (TextView)findViewById(R.id.tvTitleRight);
      tvTitleRight.setText(rightText);
      tvTitleRight.setOnClickListener(this);
      if(!TextUtils.isEmpty(rightColorHex)){
        tvTitleRight.setTextColor(Color.parseColor(rightColorHex));
      }
      // getDimension already returns pixels scaled for the display, so the size is applied as
      // COMPLEX_UNIT_PX to avoid scaling it twice.
      tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_14));
      // Built with the application context rather than the activity, so the view itself does not
      // reference the activity.
      webView = new WebView(mContext.getApplicationContext());
      shouldDisableHardwareRenderInLayer();
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      webView.setLayoutParams(layoutParams);
      llWebView.addView(webView);
      try {
        // Decodes once, turning "%2F" into "/" and "+" into a space; a null url makes decode
        // throw, which the outer catch turns into a toast and finish.
        url = URLDecoder.decode(url, "utf-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public View getVideoLoadingProgressView() {
          FrameLayout frameLayout = new FrameLayout(ComWebViewActivity.this);
          frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
          return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) { //播放全屏视频
          fullScreen();
          showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
          fullScreen();
          hideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
          super.onReceivedTitle(view, title);
          if (TextUtils.isEmpty(title)) return;
          // A title contained in the current URL, such as the URL itself, is ignored, so the
          // header keeps its earlier text.
          if (tvTitleTitle != null && !TextUtils.isEmpty(view.getUrl()) && !view.getUrl().contains(title)) {
            tvTitleTitle.setText(title);
          }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          super.onProgressChanged(view, newProgress);
          if (pbWebView == null) return;
          pbWebView.setVisibility(View.VISIBLE);
          pbWebView.setProgress(newProgress);
          // The bar stays visible while progress is below 100 and is hidden once loading reports
          // 100.
          if (newProgress == 100) {
            pbWebView.setVisibility(View.GONE);
            Logger.i("onPageFinished", "onPageFinished  100");
          }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
          return super.onJsAlert(view, url, message, result);
        }
      });
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
          // Any SSL error cancels that load instead of proceeding.
          handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
          return super.shouldInterceptRequest(view, url);
        }


        @Override
        @SuppressLint("NewApi")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          Logger.i("WebViewActivity", "shouldOverrideUrlLoading url=" + url);
          try {
            if (TextUtils.isEmpty(url)) {
              return super.shouldOverrideUrlLoading(view, url);
            }
            if (!url.startsWith("xiwang://")) {
              return super.shouldOverrideUrlLoading(view, url);
            }
            Map<String, String> queryMap = ValidateUtil.URLRequest(url);
            String operater = queryMap.get("act");
            String id = queryMap.get("id");
            // A missing act makes this switch throw on null; the catch below then falls back to
            // default handling.
            switch (operater) {
              case "open_pdf":
                String name = WebViewPdfUtil.getUrlDecodeValue(queryMap, "name");
                String subject = WebViewPdfUtil.getSubject(queryMap);
                String grade = WebViewPdfUtil.getGradeTerm(queryMap);
                if (TextUtils.isEmpty(id))
                  return super.shouldOverrideUrlLoading(view, url);
                // When the file can't be opened, the detail page for the id is loaded through
                // loadUrl, so it also gets the cookie refresh.
                if (!WebViewPdfUtil.openPdf(mContext, id, name, subject, grade)) {
                  showToastMsg("文件不存在,请您重新生成pdf");
                  loadUrl(CommonKt.getH5_URL() + "/wrong-paper-detail/" + id);
                }
                return true;
              case "create_pdf":
                String nameCreate = WebViewPdfUtil.getUrlDecodeValue(queryMap, "name");
                String subjectCreate = WebViewPdfUtil.getSubject(queryMap);
                String gradeCreate = WebViewPdfUtil.getGradeTerm(queryMap);
                String pageNoStr = queryMap.get("page_no");
                // Example: page_no=3 gives 3, while a missing value gives 0 and is rejected below.
                // A non-numeric value throws and ends in the outer catch.
                int pageNo = TextUtils.isEmpty(pageNoStr) ? 0 : Integer.parseInt(pageNoStr);
                if (TextUtils.isEmpty(id) || pageNo == 0 || TextUtils.isEmpty(nameCreate)) {
                  showToastMsg("参数不全");
                  return true;
                }
                createPdf(id, nameCreate, pageNo, subjectCreate, gradeCreate);
                return true;
              case "delete_pdf":
                if (TextUtils.isEmpty(id)) {
                  return super.shouldOverrideUrlLoading(view, url);
                }
                WebViewPdfUtil.deletePdf(id);
                return true;
              case "share_pdf":
                String nameShare = WebViewPdfUtil.getUrlDecodeValue(queryMap, "name");
                String subjectShare = WebViewPdfUtil.getSubject(queryMap);
                String gradeShare = WebViewPdfUtil.getGradeTerm(queryMap);
                // Unlike open_pdf, an empty id is not checked here; the outcome is left to
                // sharePdf.
                if (!WebViewPdfUtil.sharePdf(mContext, id, nameShare, subjectShare, gradeShare)) {
                  showToastMsg("文件不存在,请您重新生成pdf");
                  loadUrl(CommonKt.getH5_URL() + "/wrong-paper-detail/" + id);
                }
                return true;
              case "download_pdf":
                String pdfUrl = WebViewPdfUtil.getUrlDecodeValue(queryMap, "url");
                String pdfId = queryMap.get("id");
                if (TextUtils.isEmpty(pdfId)) {
                  showToastMsg("pdf的id为空");
                  return true;
                }
                // The callback reads name, subject and grade from the captured queryMap only once
                // the download completes; a failed download does nothing.
                webViewDownPdf.downloadPdf(ComWebViewActivity.this, pdfUrl, pdfId, new WebViewDownPdf.DownloadPdfListener() {
                  @Override
                  public void downloadComplete(String pdfPath) {
                    String name = WebViewPdfUtil.getUrlDecodeValue(queryMap, "name");
                    String subjectCreate = WebViewPdfUtil.getSubject(queryMap);
                    String gradeCreate = WebViewPdfUtil.getGradeTerm(queryMap);
                    WebViewPdfUtil.papgerOpenPdf(mContext, pdfPath, name, subjectCreate, gradeCreate);

                  }

                  @Override
                  public void downloadFail() {

                  }
                });
                return true;
            }
            // Any act not matched above is routed as a whole URL through the app protocol, and the
            // WebView does not load it.
            XwProtocol.INSTANCE.protocolGoActivity(mContext, url, 0);
            return true;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return super.shouldOverrideUrlLoading(view, url);
        }

      });
      WebSettings settings = webView.getSettings();
      //这一行用于开启混合模式
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Allows an https page to load http sub-resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        settings.setSafeBrowsingEnabled(false);
      }
      // Every load fetches from the network, ignoring the WebView cache.
      settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      settings.setBlockNetworkImage(false);
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      settings.setJavaScriptEnabled(false);
      setJE(settings);
      settings.setDomStorageEnabled(true);
      // Fixes text at 100% so the system font-size setting does not rescale pages.
      settings.setTextZoom(100);
      settings.setMediaPlaybackRequiresUserGesture(false);
      // Registered before the first load so the page can call window.java_obj from the start.
      webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
      loadUrl(url);
    }catch (Exception e){
      showToastMsg("页面加载错误");
      finish();
    }
  }

  @Override
  public void observe() {
    // Hands observation of the view model's data to the view model, with this activity as owner.
    mViewModel.observe(this);
  }

  /**
   * Runs a load in three steps: onPreExecute on the UI thread resets cookies, doInBackground only
   * records the address, and onPostExecute on the UI thread adds the token cookie and loads. The
   * weak reference lets a pending task outlive the activity without holding it.
   */
  private static class WebViewCookieTask extends AsyncTask<String, Void, Boolean> {
    WeakReference<ComWebViewActivity> instance;
    String webUrl;
    CookieManager cookieManager;

    public WebViewCookieTask(ComWebViewActivity activity) {
      instance = new WeakReference<>(activity);

    }

    @Override
    protected void onPreExecute() {
      if (instance == null || instance.get() == null) return;
      ComWebViewActivity activity = instance.get();
      CookieSyncManager.createInstance(activity);
      cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      //清除会话cookie
      if (Build.VERSION.SDK_INT >= 21) {
        cookieManager.acceptThirdPartyCookies(activity.webView);
        // Session cookies are removed and the store is flushed, so the page starts without
        // leftover session state.
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
      } else {
        // Branch for API levels below 21, using the older session-cookie and sync calls.
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
      }
      super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
      // Only the first argument is used; with none, webUrl stays empty and nothing is loaded.
      if (strings != null && strings.length > 0) {
        webUrl = strings[0];
      }
      return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
      if (instance == null || instance.get() == null) return;
      if (!TextUtils.isEmpty(webUrl)) {
        ComWebViewActivity activity = instance.get();
        // Skips the load when the activity is already closing.
        if (activity.isFinishing()) return;
        // The token cookie must be written before loadUrl so that the first request of the page
        // already carries it.
        activity.appendCookieTotalToken(webUrl, cookieManager);
        CookieSyncManager.getInstance().sync();
        activity.webView.loadUrl(webUrl);
        SensorsDataAutoTrackHelper.loadUrl2(activity.webView,webUrl);
        // Records the address that was last loaded.
        activity.prePageUrl = webUrl;
      }
    }
  }

  /**
   * WebViewCookieTask 用于在加载页面前写入cookie，保证登录状态正常。
   */
  private WebViewCookieTask webViewCookieTask;

  XwModelCommWebviewActivityBinding mView;
  ProgressBar pbWebView;

  /**
   * 通过反射调用 setJavaScriptEnabled(true)。
   */
  public static void setJE(WebSettings se) {
    // Returns on null settings; otherwise it looks up a method on the settings' runtime class by a
    // name decoded at run time, taking one boolean, and invokes it with true. Reflection failures
    // are printed and leave the settings as they were.
    if (se == null) return;
    Class clazz = se.getClass();
    try {
      Method method;
      String base64 = "c2V0SmF2YVNjcmlwdEVuYWJsZWQ=";
      String setJavaScriptEnabled = new String(Base64.decode(base64, Base64.NO_WRAP));
      method = clazz.getDeclaredMethod(setJavaScriptEnabled, new Class[]{boolean.class});
      method.invoke(se, true);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected Class<ComWebViewViewModel> viewModelClass() {
    return ComWebViewViewModel.class;
  }

  @Override
  protected void initViewData(Bundle savedInstanceState) {
    // Binds the title-bar views and click listeners before initView, which also relies on
    // tvTitleTitle in onReceivedTitle.
    ivClosePage = (ImageView)findViewById(R.id.ivClosePage);
    tvTitleTitle = (TextView) findViewById(R.id.tvTitleTitle);
    ivClosePage.setOnClickListener(this);
    findViewById(R.id.tvTitleBack).setOnClickListener(this);
    initView();
  }

  @Override
  protected View initContentView() {
    // Keeps the binding and copies out the progress bar and WebView container for initView and the
    // chrome client.
    mView = XwModelCommWebviewActivityBinding.inflate(getLayoutInflater());
    pbWebView = mView.pbWebView;
    llWebView = mView.llWebView;
    return mView.getRoot();
  }

  static class FullscreenHolder extends FrameLayout {
    public FullscreenHolder(Context ctx) {
      super(ctx);
      // Gives the fullscreen video a white backdrop.
      setBackgroundColor(ctx.getResources().getColor(android.R.color.white));
    }
  }

  protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  /**
   * 显示全屏播放条
   */
  private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    // If a custom view is already showing, the new one is declined at once by reporting it as
    // hidden.
    if (customView != null) {
      callback.onCustomViewHidden();
      return;
    }
    // Adding the container to the decor view lets the video cover the whole window, title bar
    // included.
    FrameLayout decoreView = (FrameLayout)getWindow().getDecorView();
    fullscreenContainer = new FullscreenHolder(ComWebViewActivity.this);
    fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
    decoreView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
    customView = view;
    setStatusBarVisibility(false);
    customViewCallback = callback;

  }

  /**
   * 隐藏全屏播放条
   */
  private void hideCustomView() {
    // Does nothing when no fullscreen view is showing, so repeated hide calls are harmless.
    if (customView == null) {
      return;
    }
    setStatusBarVisibility(true);
    FrameLayout decor = (FrameLayout)getWindow().getDecorView();
    decor.removeView(fullscreenContainer);
    fullscreenContainer = null;
    customView = null;
    // The WebView is told that the custom view is gone only after the container has been removed.
    customViewCallback.onCustomViewHidden();
    webView.setVisibility(View.VISIBLE);
  }

  private void setStatusBarVisibility(boolean visible) {
    // FLAG_FULLSCREEN is the mask, so passing 0 clears the flag and shows the status bar, while
    // passing the flag hides it.
    int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
    getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  // 点击返回上一页面而不是退出浏览器
  @Override
  public void onBackPressed() {
    // Checks in order: leave fullscreen video first, then step back in page history, and only then
    // close the activity.
    if (customView != null) {
      hideCustomView();
    } else if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {

      super.onBackPressed();
    }
  }

  @SuppressLint("NewApi")
  public void shouldDisableHardwareRenderInLayer() {

    if  (Build.MANUFACTURER != null) {
      Build.MANUFACTURER.equals("samsung");
    }
    try {
      // Forces software rendering for the WebView; any failure is printed and ignored.
      webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  private void loadUrl(String url) {
    // Cancels the previous task so that it can't load over the new address; a cancelled AsyncTask
    // skips onPostExecute.
    if (webViewCookieTask != null)
      webViewCookieTask.cancel(true);

    webViewCookieTask = new WebViewCookieTask(this);
    webViewCookieTask.execute(url);
  }


  private void appendCookieTotalToken(String url, CookieManager cookieManager) {
    String talToken = LoginServiceProvider.INSTANCE.getTalToken();
    // The token cookie is set only when a token exists and the address is on the H5 host.
    if (!TextUtils.isEmpty(talToken) && isH5Host(url)) {
      // Example: token "abc" gives "tal_token=abc;path=/", valid for every path of that host.
      String totalCookie = "tal_token=" + talToken + ";path=/";
      cookieManager.setCookie(url, totalCookie);
    }
  }

  private static boolean isH5Host(String url) {
    String h5Url = CommonKt.getH5_URL();
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(h5Url)) return false;
    String host = Uri.parse(url).getHost();
    String h5Host = Uri.parse(h5Url).getHost();
    if (TextUtils.isEmpty(host) || TextUtils.isEmpty(h5Host)) return false;
    host = host.toLowerCase();
    h5Host = h5Host.toLowerCase();
    // The comparison ignores case and allows subdomains: with an H5 host of h5.example.com, both
    // h5.example.com and a.h5.example.com match, but xh5.example.com does not.
    return host.equals(h5Host) || host.endsWith("." + h5Host);
  }


  // 添加JS交互接口  JS通过window.java_obj调用方法
  static class InJavaScriptLocalObj {

    @JavascriptInterface
    public boolean pdfFileIsExist(String id) {
      // Reports true when the helper returns a non-empty path for the id. These methods run on the
      // WebView's JavaScript bridge thread, not on the UI thread.
      if (TextUtils.isEmpty(WebViewPdfUtil.pdfFileIsExists(id))) return false;
      return true;
    }

    @JavascriptInterface
    public boolean paperPdfFileIsExist(String pdfUrl) {
      return WebViewPdfUtil.paperPdfIsExists(pdfUrl);
    }


  }

  @Override
  public void onClick(View v) {
    // The back button steps through page history first, the close icon always finishes, and the
    // right text acts only when rightUrl is set. Every click is reported to the analytics helper.
    int viewId = v.getId();
    if (viewId == R.id.tvTitleBack) {
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        onBackPressed();
      }
    } else if (viewId == R.id.ivClosePage) {
      finish();
    } else if (viewId == R.id.tvTitleRight) {
      if(!TextUtils.isEmpty(rightUrl)) {
        XwProtocol.INSTANCE.protocolGoActivity(mContext, rightUrl, 0);
        finish();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the decoded url under "url", the same key the injector reads from the extras.
    outState.putString("url",url);
  }

  @Override
  protected void onDestroy() {
    // 由于 WebView 内存回收机制缺陷与补偿机制
    if (webView != null) {
      // The view is detached from its parent, and the decor view is cleared, before destroy is
      // called; nulling the field afterwards makes onPause and onResume skip it.
      webView.setVisibility(View.GONE);
      webView.removeAllViews();
      ((ViewGroup)webView.getParent()).removeView(webView);
      ((ViewGroup)getWindow().getDecorView()).removeAllViews();
      webView.clearHistory();
      webView.destroy();
      webView.setTag(null);
      webView = null;
    }
    super.onDestroy();

  }
  /**
   * 用于下载pdf的类
   */
  WebViewDownPdf webViewDownPdf = new WebViewDownPdf();

  @Override
  public void finish() {
    super.finish();
    // The downloader is finished after the activity's own finish.
    webViewDownPdf.finish();
  }

  /**
   * 创造pdf
   *
   * @param name      名字
   * @param pageNo    页码
   * @param subject   学科（数学、英语）
   * @param gradeTerm 学年级（五年级、六年级）
   */
  private void createPdf(String id, String name, int pageNo, String subject, String gradeTerm) {
    // pdfStart shows the dialog directly, while completion and error switch to the UI thread. Both
    // of these return early if the activity is finishing.
    WebViewPdfUtil.createPdf(id, pageNo, this, webView, new WebViewPdfUtil.PdfGeneratorListener() {
      @Override
      public void pdfStart() {
        showLoadingDialog("正在生成pdf,请稍后");
      }

      @Override
      public void pdfComplete(final String pdfPath) {
        if (isFinishing()) return;
        runOnUiThread(() -> {
          hideLoadingDialog();
          WebViewPdfUtil.createPdfAfterOpenPdf(mContext, webView, pdfPath, name, subject, gradeTerm);
        });

      }

      @Override
      public void pdfError(final String errorMsg) {
        if (isFinishing()) return;
        runOnUiThread(() -> {
          MessageToastKt.showToast(errorMsg);
          hideLoadingDialog();
        });

      }
    });

  }

  private void fullScreen() {
    // Called on both show and hide of fullscreen video, so portrait turns to landscape and back.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏。

    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (webView != null) {
      // Pauses every audio element on the page through a javascript: URL before the WebView itself
      // is paused.
      String url = "javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].pause();}})()";
      webView.loadUrl(url);
      SensorsDataAutoTrackHelper.loadUrl2(webView,url);
      webView.onPause();
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    if (webView != null) {
      // Resumes the WebView that onPause suspended, unless onDestroy has already cleared it.
      webView.onResume();
    }
  }
}
