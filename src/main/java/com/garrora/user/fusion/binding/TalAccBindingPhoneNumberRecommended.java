/*
 * Builds the view for a phone-binding screen that shows a recommended phone number and tip, and
 * offers four actions: use another method, skip, go back, or bind in one tap. The constructor
 * inflates the layout, wires each click handler to the listener, and then applies optional styling
 * from the config. initConfig must run after initViews because it replaces the default button
 * background that initViews sets. The bind action posts the recommendation's ctx and tal_id, then
 * reports loading, success or an error toast. Callers obtain the inflated view through
 * getRootView.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.entity.TalAccWechatLoginResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

public class TalAccBindingPhoneNumberRecommended implements ITalAccBindingPhoneNumberView {
    private TextView tvTitle;
    private ImageView imgBack;
    private TextView tvSubtitle;
    private View rootView;
    private TextView tvTip;
    private TextView btFinish;
    private LinearLayout llAccept;
    private TextView tvOtherType;
    private TextView tvSkip;

    /**
     * If activity is null, no views are inflated, and both later steps return early, so
     * getRootView returns null. If only listener or recommendInfo is null, the views exist but
     * have no click handlers and no phone or tip text.
     */
    public TalAccBindingPhoneNumberRecommended(final Activity activity, TalAccWechatLoginConfig config, final TalAccWechatLoginResp.RecommendInfo recommendInfo, final ITalAccBindingPhoneNumberListener listener) {
        initViews(activity);
        initData(activity, listener, recommendInfo);
        initConfig(activity, config);
    }

    private void initViews(Activity activity) {
        if (activity == null) {
            return;
        }
        // The view is inflated with a null parent, so the caller must attach it; a page-view event
        // tied to this view is recorded right after the views are found.
        rootView = View.inflate(activity, R.layout.tal_acc_binding_phone_number_easy, null);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
        tvTip = rootView.findViewById(R.id.tv_tip);
        btFinish = rootView.findViewById(R.id.bt_finish);
        llAccept = rootView.findViewById(R.id.ll_page_acc_merge_accept);
        tvOtherType = rootView.findViewById(R.id.tv_other_type);
        tvSkip = rootView.findViewById(R.id.tv_skip);
        imgBack = rootView.findViewById(R.id.img_back);
        // Default background with color 0 and radius Dp2Px(0). It stays in place when config is
        // null, otherwise initConfig overwrites it.
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(0, TalDeviceUtils.Dp2Px(activity, 0)));
        //自定义埋点-加载
        TalAccBury.pv(rootView, new TalAccBury.PvInfo(activity.getResources().getString(R.string.tal_acc_ums_02_04_03_00_SHOW),
                "\u5fae\u4fe1\u767b\u5f55\u540e\u5fae\u4fe1\u573a\u63a8\u8350\u7ed1\u5b9a-\u8fdb\u5165\u63a8\u8350\u7ed1\u5b9a\u9875\u9762"));
    }

    private void initData(final Activity activity, final ITalAccBindingPhoneNumberListener listener, final TalAccWechatLoginResp.RecommendInfo recommendInfo) {
        // Returning here leaves every button without a handler while the screen is still shown.
        if (activity == null || listener == null || recommendInfo == null) {
            return;
        }
        //使用其他登录方式
        tvOtherType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_03_00_OTHER),
                        "\u5fae\u4fe1\u767b\u5f55\u540e\u5fae\u4fe1\u573a\u63a8\u8350\u7ed1\u5b9a-\u7528\u6237\u5728\u63a8\u8350\u9875\u9762\u70b9\u51fb\u201c\u4f7f\u7528\u5176\u4ed6\u53f7\u7801\u201d");
                // Each handler records an interaction event before delegating to the listener,
                // then reports the click to SensorsDataAutoTrackHelper last.
                listener.jumpOtherLogin();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //跳过
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_03_00_SKIP),
                        "\u5fae\u4fe1\u767b\u5f55\u540e\u5fae\u4fe1\u573a\u63a8\u8350\u7ed1\u5b9a-\u7528\u6237\u5728\u63a8\u8350\u9875\u9762\u70b9\u51fb\u201c\u8df3\u8fc7\u201d");
                // Skip hands back recommendInfo.ctx so the listener can continue with the same
                // context.
                listener.skip(recommendInfo.ctx);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Skip is shown only when can_skip is exactly 1; a value of 0 or 2 hides it.
        tvSkip.setVisibility(recommendInfo.can_skip == 1 ? View.VISIBLE : View.GONE);
        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_03_00_BACKCLC),
                        "\u5fae\u4fe1\u767b\u5f55\u540e\u5fae\u4fe1\u573a\u63a8\u8350\u7ed1\u5b9a-\u7528\u6237\u5728\u63a8\u8350\u9875\u9762\u70b9\u51fb\u201c\u8fd4\u56de\u201d");
                listener.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The accept row is always hidden on this screen, whatever the recommendation contains.
        llAccept.setVisibility(View.GONE);
        //一键绑定
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_03_00_BINDPHONE),
                        "\u5fae\u4fe1\u767b\u5f55\u540e\u5fae\u4fe1\u573a\u63a8\u8350\u7ed1\u5b9a-\u7528\u6237\u5728\u63a8\u8350\u9875\u9762\u70b9\u51fb\u201c\u4e00\u952e\u7ed1\u5b9a\u201d");
                // loading(true) is raised before the request. Both onSuccess and onError call
                // loading(false), so the indicator clears on either outcome.
                listener.loading(true);
                // setDataClass makes the callback parse the response body into
                // TalAccResp.TokenResp before onSuccess receives it.
                TalAccCallBackImp<TalAccResp.TokenResp> imp = new TalAccCallBackImp<>(new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onSuccess(TalAccResp.TokenResp data) {
                        if (activity != null) {
                            // On success, the event is recorded first, then loading is cleared,
                            // then the token response is passed to listener.success.
                            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_03_00_BINDSUCESSP),
                                    "\u5fae\u4fe1\u767b\u5f55\u540e\u5fae\u4fe1\u573a\u63a8\u8350\u7ed1\u5b9a-\u7ed1\u5b9a\u6210\u529f");
                        }
                        if (listener != null) {
                            listener.loading(false);
                        }
                        if (listener != null) {
                            listener.success(data);
                        }
                    }

                    @Override
                    public void onError(TalAccErrorMsg errorMsg) {
                        if (listener != null) {
                            listener.loading(false);
                        }
                        if (activity != null) {
                            // On failure, the listener only gets loading(false), and the message
                            // from errorMsg is shown as a toast, so the user stays on this screen.
                            TalAccToastUtil.showToast(activity, errorMsg.getMsg());
                        }
                    }
                }).setDataClass(TalAccResp.TokenResp.class);
                TalHttpRequestParams params = new TalHttpRequestParams();
                // Both body parameters come straight from the recommendation. The request goes to
                // the URL returned by TalAccConstant.GET_APP_WX_LOGIN_RECOMMEND() through
                // postWithDefaultParam.
                params.addBodyParam("ctx", recommendInfo.ctx);
                params.addBodyParam("tal_id", recommendInfo.tal_id);
                TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_LOGIN_RECOMMEND(), params, imp);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Subtitle shows the recommended phone and tip shows the server-provided tip text, both
        // set after the handlers are wired.
        tvSubtitle.setText(recommendInfo.phone);
        tvTip.setText(recommendInfo.tip);
    }

    private void initConfig(Activity activity, TalAccWechatLoginConfig config) {
        // Without a config, the button keeps the default drawable and the title keeps the layout's
        // text.
        if (activity == null || config == null) {
            return;
        }
        // The configured radius is in dp and is converted to pixels with Dp2Px before the drawable
        // is built.
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(config.getFinishButtonColor(), TalDeviceUtils.Dp2Px(activity, config.getFinishButtonRadius())));

        // A null or empty quick title leaves the layout's own title unchanged.
        if (!TextUtils.isEmpty(config.getQuickTitle())) {
            tvTitle.setText(config.getQuickTitle());
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
