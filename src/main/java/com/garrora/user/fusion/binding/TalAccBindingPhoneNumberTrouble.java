/*
 * Builds and drives the phone-binding screen shown after a WeChat login: it inflates the layout,
 * wires the listeners and applies the optional login config. The constructor runs initViews,
 * initData and initConfig in that order, and each later step relies on what the earlier one set
 * up. The shared field currentCode holds the selected area code. It sets the phone formatting type
 * and the length rules, which are exactly 11 characters for 86 and at least 8 for any other code,
 * and it is also sent in both requests. The phone watcher turns the get-code button on or off.
 * Both field watchers call canSendFinish, which attaches FinishClick only while the phone and the
 * 6-character code are both valid. The two inner click classes post to the server with the bind
 * ctx and report loading, success or an error toast.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccKeyboardUtils;
import com.garrora.user.fusion.util.TalAccListUtil;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.TimeCountDownTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录手机号管理
 */
public class TalAccBindingPhoneNumberTrouble implements ITalAccBindingPhoneNumberView {

    /**
     * 根布局
     */
    private View rootView;
    /**
     * 返回按钮
     */
    private ImageView imgBack;
    /**
     * 标题栏
     */
    private TextView tvTitle;
    /**
     * 副标题
     */
    private TextView tvSubtitle;
    /**
     * 手机号输入
     */
    private EditText etPhoneNumber;
    /**
     * 手机区号
     */
    private TextView tvPhoneAreaCode;
    /**
     * 手机号输入框父布局
     */
    private LinearLayout llPhoneMumber;
    /**
     * 手机号区域
     */
    private LinearLayout llPhoneAreaCode;
    /**
     * 清空手机号输入
     */
    private ImageView imgClearPhoneNumber;
    /**
     * 验证码输入框父布局
     */
    private LinearLayout llCheckCode;
    /**
     * 验证码输入
     */
    private EditText etCheckCode;
    /**
     * 获取验证码
     */
    private TimeCountDownTextView tvGetCheckCode;
    /**
     * 完成
     */
    private TextView btFinish;
    /**
     * 跳过按钮
     */
    private TextView tvSkip;
    /**
     * 下拉框图标
     */
    private ImageView imgAreaArrow;

    /**
     * 手机号当前区域码
     */
    private int currentCode = 86;
    /**
     * 不可点击完成按钮颜色
     */
    private int finishNotClick = Color.parseColor("#D6D8DB");

    /**
     * 手机号输入格式控制
     */
    private TalAccPhoneNumberTextWatcher phoneNumberTextWatcher;
    /**
     * 区域选择弹窗
     */
    private TalAccBindingPhoneNumberAreaPop popupWindow;


    /**
     * The order matters: initViews creates the views that initData attaches listeners to, and
     * initData creates phoneNumberTextWatcher, which initConfig then updates with the chosen area
     * code. initViews and initData both return early on a null or finishing activity.
     */
    public TalAccBindingPhoneNumberTrouble(Activity activity, TalAccWechatLoginConfig config, TalAccWechatLoginResp.BindInfo bindInfo, ITalAccBindingPhoneNumberListener listener) {
        initViews(activity);
        initData(activity, config, bindInfo, listener);
        initConfig(activity, config);
    }

    /**
     * 初始化控件
     */
    private void initViews(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The view is inflated without a parent; the owner gets it through getRootView and
        // attaches it.
        rootView = View.inflate(activity, R.layout.tal_acc_binding_phone_number_trouble, null);
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvSubtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        etPhoneNumber = (EditText) rootView.findViewById(R.id.et_phone_number);
        tvPhoneAreaCode = (TextView) rootView.findViewById(R.id.tv_phone_area_code);
        llPhoneMumber = (LinearLayout) rootView.findViewById(R.id.ll_phone_number);
        llPhoneAreaCode = (LinearLayout) rootView.findViewById(R.id.ll_phone_area_code);
        imgClearPhoneNumber = (ImageView) rootView.findViewById(R.id.img_clear_phone_number);
        llCheckCode = (LinearLayout) rootView.findViewById(R.id.ll_check_code);
        etCheckCode = (EditText) rootView.findViewById(R.id.et_check_code);
        tvGetCheckCode = (TimeCountDownTextView) rootView.findViewById(R.id.tv_get_check_code);
        // The get-code button starts grey and has no click listener until the phone watcher sees a
        // number of valid length.
        tvGetCheckCode.setTextColor(Color.parseColor("#ADB4BE"));
        btFinish = (TextView) rootView.findViewById(R.id.bt_finish);
        tvSkip = (TextView) rootView.findViewById(R.id.tv_skip);
        imgAreaArrow = (ImageView) rootView.findViewById(R.id.img_area_arrow);

        // These 40dp rounded backgrounds are defaults. initConfig replaces both input backgrounds
        // with the configured radius when a config is supplied. The finish button starts in the
        // disabled grey.
        llPhoneMumber.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(activity, 40)));
        llCheckCode.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(activity, 40)));
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(finishNotClick, TalDeviceUtils.Dp2Px(activity, 40)));

        // The default code 86 is shown until initConfig applies the config's chosen code.
        tvPhoneAreaCode.setText("+ " + currentCode);

        // Records the page view with the analytics helper.
        TalAccBury.pv(rootView, new TalAccBury.PvInfo(activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_BINDPHONE), "微信登录后手动绑定手机号-进入绑定手机号页面"));
    }

    /**
     * Both are created in initData and hold bindInfo.ctx, the activity and the listener. They are
     * set on their buttons only while the input rules pass, so a null listener on a button means
     * it is disabled.
     */
    private FinishClick finishClick;
    private CheckCodeClick checkCodeClick;

    /**
     * 初始化数据 监听
     */
    private void initData(final Activity activity, final TalAccWechatLoginConfig wechatLoginConfig, final TalAccWechatLoginResp.BindInfo bindInfo, final ITalAccBindingPhoneNumberListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Without bindInfo or a listener nothing is wired, so skip, back, area, get-code and
        // finish all stay inert and the watcher is never created.
        if (bindInfo == null || listener == null) {
            return;
        }
        finishClick = new FinishClick(bindInfo.ctx, activity, listener);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_SKIP), "微信登录后手动绑定手机号-点击右上角跳过");
                listener.skip(bindInfo.ctx);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Skip is visible only when the server flag can_skip equals 1; any other value hides it.
        tvSkip.setVisibility(bindInfo.can_skip == 1 ? View.VISIBLE : View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_BACKCLC), "微信登录后手动绑定手机号-点击左上角返回");
                listener.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        llPhoneAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The area list opens only when the config lists at least two codes. With no
                // config, an empty list or a single entry, the click is only tracked.
                if (wechatLoginConfig == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                List<TalAccWechatLoginConfig.PhoneArea> codeList = wechatLoginConfig.getPhoneAreaCode();
                if (TalAccListUtil.isEmpty(codeList) || codeList.size() == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_REGIONCLC), "微信登录后手动绑定手机号-点击+86国家码区域");
                // The keyboard is hidden only when the listener is itself a Dialog, using that
                // dialog window's decor view, so the list is not covered by the keyboard.
                if (listener instanceof Dialog) {
                    Dialog dialog = (Dialog) listener;
                    TalAccKeyboardUtils.hideSoftInput(activity, dialog.getWindow().peekDecorView());
                }
                imgAreaArrow.setVisibility(View.VISIBLE);
                // The list height is 16dp plus 40dp per entry, capped at 8 entries, and then
                // converted to px. For example, 3 codes give 16+120=136dp and 12 codes give
                // 16+320=336dp. The width is fixed at 166dp.
                int popupListWidth = TalDeviceUtils.Dp2Px(activity, 166);
                int popupListHeight = 16;
                if (codeList.size() <= 8) {
                    popupListHeight += codeList.size() * 40;
                } else {
                    popupListHeight += 40 * 8;
                }
                popupListHeight = TalDeviceUtils.Dp2Px(activity, popupListHeight);
                // This layout is inflated on every click but used only the first time, because the
                // popup is created once and then reused with the list it first received.
                View viewPop = LayoutInflater.from(activity).inflate(R.layout.tal_acc_binding_phone_number_area, null);
                if (popupWindow == null) {
                    popupWindow = new TalAccBindingPhoneNumberAreaPop(activity, viewPop, codeList, popupListWidth, popupListHeight);
                    popupWindow.setAreaContent(new TalAccBindingPhoneNumberAreaPop.IAreaContent() {
                        @Override
                        public void onAreaContent(TalAccWechatLoginConfig.PhoneArea area) {
                            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_SELECTCLC), "微信登录后手动绑定手机号-点击国家码列表区域");
                            // On selection, currentCode, the label and the watcher type are
                            // updated. The number is then re-entered with spaces removed so the
                            // formatting and the get-code and finish checks run again under the
                            // new code's rules.
                            currentCode = area.getCode();
                            tvPhoneAreaCode.setText("+ " + currentCode);
                            phoneNumberTextWatcher.setType(currentCode);
                            String numberTmp = TalAccBindingPhoneNumberTrouble.this.etPhoneNumber.getText().toString();
                            if (numberTmp != null && numberTmp.length() > 0) {
                                numberTmp = numberTmp.replace(" ", "");
                                // Clearing the field and then setting the stripped number runs the
                                // text watchers on the new value, so the spaces inserted for the
                                // old code do not carry over.
                                TalAccBindingPhoneNumberTrouble.this.etPhoneNumber.setText("");
                                TalAccBindingPhoneNumberTrouble.this.etPhoneNumber.setText(numberTmp);
                            }
                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The arrow points up while the list is shown and is reset to down
                            // here when it closes.
                            imgAreaArrow.setImageResource(R.drawable.tal_acc_icon_arrow_dowm_normal);
                        }
                    });
                }
                popupWindow.showAsDropDown(llPhoneAreaCode);
                imgAreaArrow.setImageResource(R.drawable.tal_acc_icon_arrow_up_normal);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        imgClearPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhoneNumber.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Sets the countdown length of the get-code button. The countdown itself starts only in
        // CheckCodeClick's success callback.
        tvGetCheckCode.setTimeDuration(60);
        checkCodeClick = new CheckCodeClick(bindInfo.ctx, activity, listener);
        // Each code edit re-checks the finish button. Without a config, colour 0 and radius 0 are
        // passed for the enabled state, and a colour int of 0 is fully transparent.
        etCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (wechatLoginConfig == null) {
                    canSendFinish(activity, 0, 0);
                } else {
                    canSendFinish(activity, wechatLoginConfig.getFinishButtonColor(), wechatLoginConfig.getFinishButtonRadius());
                }
            }
        });
        phoneNumberTextWatcher = new TalAccPhoneNumberTextWatcher();
        phoneNumberTextWatcher.setEditText(etPhoneNumber, new TalAccPhoneNumberTextWatcher.TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped before counting so that formatting separators do not count
                // toward the length. The clear icon, however, follows the raw length, so it also
                // shows when only spaces are present.
                String phone = editable.toString().replace(" ", "");
                imgClearPhoneNumber.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
                // For codes other than 86, 8 or more characters enable get-code; for 86, exactly
                // 11 are needed. For example, "138 0013 8000" strips to 11 and is enabled, while
                // "1234567" under code 852 has 7 and stays disabled. Removing the click listener
                // is what actually disables the button; the colour only signals it.
                if (currentCode != 86) {
                    //不是中国无分割号码
                    if (phone.length() >= 8) {
                        tvGetCheckCode.setOnClickListener(checkCodeClick);
                        tvGetCheckCode.setTextColor(Color.parseColor("#ff303133"));
                    } else {
                        tvGetCheckCode.setOnClickListener(null);
                        tvGetCheckCode.setTextColor(Color.parseColor("#ADB4BE"));
                    }
                } else {
                    if (11 == phone.length()) {
                        tvGetCheckCode.setOnClickListener(checkCodeClick);
                        tvGetCheckCode.setTextColor(Color.parseColor("#ff303133"));
                    } else {
                        tvGetCheckCode.setOnClickListener(null);
                        tvGetCheckCode.setTextColor(Color.parseColor("#ADB4BE"));
                    }
                }
                // The finish state is re-checked after every phone edit as well, since both fields
                // feed canSendFinish.
                if (wechatLoginConfig == null) {
                    canSendFinish(activity, 0, 0);
                } else {
                    canSendFinish(activity, wechatLoginConfig.getFinishButtonColor(), wechatLoginConfig.getFinishButtonRadius());
                }
            }
        });
        // Sets the initial formatting to the default 86; initConfig may change it to the config's
        // chosen code.
        phoneNumberTextWatcher.setType(currentCode);
    }

    /**
     * 初始化UI配置
     */
    private void initConfig(Activity context, TalAccWechatLoginConfig wechatLoginConfig) {
        // Without a config, the default title, subtitle, 40dp radius and code 86 from initViews
        // remain.
        if (context == null) {
            return;
        }
        if (wechatLoginConfig == null) {
            return;
        }
        if (!TextUtils.isEmpty(wechatLoginConfig.getTitle())) {
            tvTitle.setText(wechatLoginConfig.getTitle());
        }
        if (!TextUtils.isEmpty(wechatLoginConfig.getSubTitle())) {
            tvSubtitle.setText(wechatLoginConfig.getSubTitle());
        }
        llPhoneMumber.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(context, wechatLoginConfig.getInputBoxRadius())));
        llCheckCode.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(context, wechatLoginConfig.getInputBoxRadius())));
        // With an empty config list, a single local entry for code 86 is built. It is not stored
        // back into the config, so the area click still sees the empty list and does nothing, and
        // the arrow stays hidden.
        List<TalAccWechatLoginConfig.PhoneArea> codeList = wechatLoginConfig.getPhoneAreaCode();
        if (TalAccListUtil.isEmpty(codeList)) {
            codeList = new ArrayList<>();
            TalAccWechatLoginConfig.PhoneArea phoneArea = new TalAccWechatLoginConfig.PhoneArea();
            phoneArea.setName(context.getString(R.string.tal_acc_binding_phone_area_china));
            phoneArea.setCode(86);
            phoneArea.setChoose(true);
            codeList.add(phoneArea);
            currentCode = phoneArea.getCode();
        } else {
            // Only the first entry flagged as chosen keeps the flag; every later one is cleared,
            // so currentCode comes from the first chosen entry. For example, flags [false, true,
            // true] pick the second entry and clear the third. If none is flagged, the first entry
            // is marked and used. These flags are changed on the config's own objects, which the
            // popup later receives.
            boolean isChooseIten = false;
            for (TalAccWechatLoginConfig.PhoneArea area : codeList) {
                if (isChooseIten) {
                    area.setChoose(false);
                }
                if (area.isChoose()) {
                    isChooseIten = true;
                    currentCode = area.getCode();
                }
            }
            if (!isChooseIten) {
                codeList.get(0).setChoose(true);
                currentCode = codeList.get(0).getCode();
            }
            tvPhoneAreaCode.setText("+ " + currentCode);
            // The arrow is shown whenever the list is non-empty, even with one entry, where
            // tapping opens nothing.
            imgAreaArrow.setVisibility(View.VISIBLE);
        }
        // The watcher is null when initData returned early.
        if (phoneNumberTextWatcher != null) {
            phoneNumberTextWatcher.setType(currentCode);
        }
    }

    /**
     * 判断是否可以点击立即绑定
     */
    private boolean canSendFinish(Activity activity, int color, int radius) {
        // Finish is allowed only when the phone passes the same length rule as get-code and the
        // code has exactly 6 characters. For example, with code 86, "138 0013 8000" and "123456"
        // enable it, and "12345" does not.
        String phoneNumber = etPhoneNumber.getText().toString();
        String checkCode = etCheckCode.getText().toString();
        boolean isCanFinish = false;
        if (phoneNumber == null || checkCode == null) {
            return false;
        }
        boolean isPhoneNumber = false;
        if (86 == currentCode) {
            isPhoneNumber = 11 == phoneNumber.replace(" ", "").length();
        } else {
            isPhoneNumber = phoneNumber.replace(" ", "").length() >= 8;
        }
        boolean isCheckCode = 6 == checkCode.length();
        if (isPhoneNumber && isCheckCode) {
            isCanFinish = true;
        }
        if (isCanFinish) {
            // Enabled uses the config colour and radius; disabled removes the listener and uses
            // the grey background with the same radius.
            btFinish.setOnClickListener(finishClick);
            btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(color, TalDeviceUtils.Dp2Px(activity, radius)));
        } else {
            btFinish.setOnClickListener(null);
            btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(finishNotClick, TalDeviceUtils.Dp2Px(activity, radius)));
        }
        return isCanFinish;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Submits the bind request. currentCode and both fields are read at click time, not at
     * construction, so the last selection and edits are what get sent.
     */
    private class FinishClick implements View.OnClickListener {
        private String ctx;
        private Context context;
        private ITalAccBindingPhoneNumberListener listener;

        public FinishClick(String ctx, Context context, ITalAccBindingPhoneNumberListener listener) {
            this.ctx = ctx;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_01_00_SUBMITSMS), "微信登录后手动绑定手机号-点击“完成”");
            // The loading state is shown before the request, and both callbacks turn it off. On
            // success the token response is passed to the listener.
            listener.loading(true);
            TalAccCallBackImp<TalAccResp.TokenResp> imp = new TalAccCallBackImp<>(new TalAccApiCallBack<TalAccResp.TokenResp>() {
                @Override
                public void onSuccess(TalAccResp.TokenResp tokenResp) {
                    if (context != null) {
                        TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_01_00_BINDLOGSUCESS), "微信登录后手动绑定手机号-绑定成功");
                    }
                    if (listener != null) {
                        listener.loading(false);
                    }
                    if (listener != null) {
                        listener.success(tokenResp);
                    }
                }

                @Override
                public void onError(TalAccErrorMsg talAccErrorMsg) {
                    if (listener != null) {
                        listener.loading(false);
                    }
                    if (context != null) {
                        // On error, the server's message is shown as a toast.
                        TalAccToastUtil.showToast(context, talAccErrorMsg.getMsg());
                    }
                }
            }).setDataClass(TalAccResp.TokenResp.class);

            TalHttpRequestParams params = new TalHttpRequestParams();
            params.addBodyParam("ctx", ctx);
            params.addBodyParam("phone_code", "" + currentCode);
            params.addBodyParam("phone", etPhoneNumber.getText().toString().replace(" ", ""));
            params.addBodyParam("sms_code", etCheckCode.getText().toString());
            TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_BIND_SMS(), params, imp);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Requests an SMS code for the current number and area code.
     */
    private class CheckCodeClick implements View.OnClickListener {
        private String ctx;
        private Context context;
        private ITalAccBindingPhoneNumberListener listener;

        public CheckCodeClick(String ctx, Context context, ITalAccBindingPhoneNumberListener listener) {
            this.ctx = ctx;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            
            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_01_00_REQSMS), "微信登录后手动绑定手机号-点击“获取验证码”");
            // Loading is shown until the request returns, and each callback turns it off.
            listener.loading(true);
            TalAccCallBackImp<String> callBackImp = new TalAccCallBackImp<String>(new TalAccApiCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (listener != null) {
                        listener.loading(false);
                    }
                    // The countdown starts only after a successful send; on error it is not
                    // started, and only the toast is shown.
                    tvGetCheckCode.startCountDow();
                }

                @Override
                public void onError(TalAccErrorMsg talAccErrorMsg) {
                    if (listener != null) {
                        listener.loading(false);
                    }
                    if (context != null) {
                        TalAccToastUtil.showToast(context, talAccErrorMsg.getMsg());
                    }
                }
            }).setDataClass(String.class);

            TalHttpRequestParams params = new TalHttpRequestParams();
            params.addBodyParam("ctx", ctx);
            params.addBodyParam("phone_code", "" + currentCode);
            // send_type comes from the SDK singleton, so the SDK's setting controls how the code
            // is sent.
            params.addBodyParam("send_type", "" + TalAccSdk.getInstance().getSendType());
            params.addBodyParam("phone", etPhoneNumber.getText().toString().replace(" ", ""));
            TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_BIND_SMS_SEND(), params, callBackImp);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
