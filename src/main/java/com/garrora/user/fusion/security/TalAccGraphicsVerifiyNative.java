/*
 * Shows a native picture captcha and reports the typed code to an ITalAccGraphicsVerifiyListener.
 * The constructor builds the views, wires the handlers and then makes the first captcha request.
 * Each request goes through TalAccGraphicsModel: the reply's Base64 image is decoded into the
 * image view and the optional texts replace the layout's labels. While a request runs, typing and
 * the confirm button are blocked. The confirm button works only once four or more characters are
 * entered, and it then hands the text to the listener. The panel stays hidden until the first
 * successful reply.
 */
package com.garrora.user.fusion.security;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResponseGraphicsVerify;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

/**
 * describe(描述):图形验证码-原生样式
 */
public class TalAccGraphicsVerifiyNative implements ITalAccGraphicsVerifiyView{
    private Context                      context;
    private ImageView                    imgClose;
    private TextView                     tvConfirm;
    private LinearLayout                 llConfirm;
    private ImageView                    imgBitmapVerify;
    private EditText                     edVerifyCode;
    private TextView                     tvContent;
    /*验证码请求内容*/
    private TalAccGraphicsRequest        request;
    /*验证码返回内容*/
    private TalAccResponseGraphicsVerify graphicsVerify;
    private ITalAccGraphicsVerifiyListener verifiyListener;
    private View                           rootView;
    private View                           parentView;
    /**
     * One shared instance: the text watcher and setLodingStatus both attach it to and detach it
     * from llConfirm.
     */
    private ConfirmClick                   confirmClick;
    private TalAccGraphicsVerifyConfig     verifyConfig;

    /**
     * The order matters: initVies creates the views the handlers need, and initClicks creates
     * confirmClick, which setLodingStatus attaches once a request finishes, so both run before
     * requestVerify(true).
     */
    public TalAccGraphicsVerifiyNative(Context context, ITalAccGraphicsVerifiyListener listener, TalAccGraphicsRequest request, TalAccGraphicsVerifyConfig talAccGraphicsVerifyConfig) {
        this.context = context;
        this.verifiyListener = listener;
        this.request = request;
        this.verifyConfig = talAccGraphicsVerifyConfig;
        initVies();
        initClicks();
        requestVerify(true);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    private void initVies() {
        // Inflated with no parent; the hosting dialog adds rootView to its own container through
        // getRootView.
        rootView = View.inflate(context, R.layout.tal_acc_dialog_graphics_verify_native, null);
        parentView = rootView.findViewById(R.id.tal_acc_cl_parent);
        llConfirm = rootView.findViewById(R.id.tal_aac_ll_confirm);
        tvConfirm = rootView.findViewById(R.id.tal_acc_confirm);
        edVerifyCode = rootView.findViewById(R.id.tal_acc_content_verify_code);
        tvContent = rootView.findViewById(R.id.tal_acc_content);
        imgClose = rootView.findViewById(R.id.tal_acc_close);
        imgBitmapVerify = rootView.findViewById(R.id.tal_acc_graphics_code);
        // Kept hidden so the empty form never shows; onSuccess makes it visible on the first
        // successful reply.
        parentView.setVisibility(View.GONE);
        int editTextdefaultCorner = 24;
        int defaultBgColor = Color.parseColor("#f5f5f5");
        // Zero means the radius is not set, so 24 dp is kept; a configured 8 becomes
        // Dp2Px(context, 8).
        if(verifyConfig.getEditorCornerRadius() != 0){
            editTextdefaultCorner = verifyConfig.getEditorCornerRadius();
        }
        edVerifyCode.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(defaultBgColor, TalDeviceUtils.Dp2Px(context, editTextdefaultCorner)));
    }

    private void initClicks() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the close tap is only tracked and nothing is cancelled.
                if (verifiyListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                verifiyListener.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmClick = new ConfirmClick();
        edVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int defaultCorner = 24;
                int count = s.length();
                int defaultBgColor = Color.parseColor("#444649");
                // The button's state follows the text length: "abc" gives the grey, unclickable
                // button; "abcd" gives the configured or default dark colour with confirmClick
                // attached.
                if (count >= 4) {
                    String bgColor = "#444649";
                    // A configured colour must be a string Color.parseColor accepts, such as
                    // "#RRGGBB"; an empty or null value keeps the default.
                    if (!TextUtils.isEmpty(verifyConfig.getConfirmBackgroundColorValue())){
                        bgColor = verifyConfig.getConfirmBackgroundColorValue();
                        defaultBgColor = Color.parseColor(bgColor);
                    }
                    if(verifyConfig.getConfirmCornerRadius() != 0){
                        defaultCorner = verifyConfig.getConfirmCornerRadius();
                    }
                    llConfirm.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(defaultBgColor, TalDeviceUtils.Dp2Px(context, defaultCorner)));
                    llConfirm.setOnClickListener(confirmClick);
                } else {
                    String bgColor = "#D6D8DB";
                    defaultBgColor = Color.parseColor(bgColor);
                    if(verifyConfig.getConfirmCornerRadius() != 0){
                        defaultCorner = verifyConfig.getConfirmCornerRadius();
                    }
                    TalAccLoggerFactory.getLogger("TalFusion").i("TalAccGraphicsVerifyDialog2：" + defaultCorner);
                    llConfirm.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(defaultBgColor, TalDeviceUtils.Dp2Px(context, defaultCorner)));
                    llConfirm.setOnClickListener(null);
                }
            }
        });
        // Tapping the image asks for a new captcha with isFirst false, so loading is always
        // reported and loadingSucess is not called again.
        imgBitmapVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerify(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The content line is a second refresh target and behaves the same as the image tap.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerify(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends whatever text is in the field; it checks no length itself, because it is attached only
     * when four or more characters are present and no request is running.
     */
    private class ConfirmClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (verifiyListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            TalAccGraphicsVerifyResp talAccGraphicsVerifyResp = new TalAccGraphicsVerifyResp();
            talAccGraphicsVerifyResp.setCaptcha(edVerifyCode.getText().toString());
            verifiyListener.success(talAccGraphicsVerifyResp);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * 个性化文案成功
     *
     * @param talAccResponseGraphicsVerify
     */
    private void refreshData(TalAccResponseGraphicsVerify talAccResponseGraphicsVerify) {
        // getCaptcha holds the image as Base64; if the bytes are not a decodable image,
        // decodeByteArray returns null and the image view is cleared.
        byte[] decode = Base64.decode(talAccResponseGraphicsVerify.getCaptcha(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        imgBitmapVerify.setImageBitmap(bitmap);
        TalAccResponseGraphicsVerify.FixText fix_text = talAccResponseGraphicsVerify.getFix_text();
        // Without fix_text only the image changes, and the title, button text, hint and content
        // keep their layout or earlier values.
        if (fix_text == null) {
            return;
        }
        TextView tvTtitle = rootView.findViewById(R.id.tal_acc_title);
        tvTtitle.setText(fix_text.getTitle());
        tvConfirm.setText(fix_text.getConfirm_text());
        edVerifyCode.setHint(fix_text.getHint());
        // The prefix is drawn in grey and the suffix in a darker colour, joined into one line in
        // tvContent, which is also the refresh tap target.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString prefix = new SpannableString(fix_text.getPrefix_text());
        prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#858c96")), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.append(prefix);
        SpannableString suffix = new SpannableString(fix_text.getSuffix_text());
        suffix.setSpan(new ForegroundColorSpan(Color.parseColor("#212831")), 0, suffix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.append(suffix);
        tvContent.setText(spannableString);
    }

    /**
     * 请求文案
     */
    public void requestVerify(final boolean isFirst) {
        // Input is locked before the call starts, so a code cannot be confirmed against a captcha
        // that is being replaced.
        setLodingStatus(true, isFirst);
        TalAccLoggerFactory.getLogger("TalFusion").i("requestVerify" + request.toString());
        TalAccGraphicsModel tuanluanModel = new TalAccGraphicsModel();
        tuanluanModel.requestGraphicsVerify(request, new TalAccApiCallBack<TalAccResponseGraphicsVerify>() {

            @Override
            public void onSuccess(TalAccResponseGraphicsVerify response) {
                setLodingStatus(false, isFirst);
                // A null response leaves the old captcha in place but still unlocks input, reveals
                // the panel and reports the first load.
                if (response != null) {
                    graphicsVerify = response;
                    refreshData(response);
                }
                if (View.GONE == parentView.getVisibility()) {
                    parentView.setVisibility(View.VISIBLE);
                }
                // Only the first load reports loadingSucess; later refreshes skip it.
                if (verifiyListener != null && (isFirst)) {
                    verifiyListener.loadingSucess();
                }
                TalAccLoggerFactory.getLogger("TalFusion").i("onSuccess" + response);
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                TalAccLoggerFactory.getLogger("TalFusion").i("onError" + error.toString() + TalAccSdk.getInstance().isNetAvailable());
                setLodingStatus(false, isFirst);
                if (verifiyListener == null) {
                    return;
                }
                // graphicsVerify is null only while no captcha has ever arrived, so the listener's
                // fail is called; after one has loaded, a failed refresh shows only a toast and
                // the old image stays.
                if (graphicsVerify == null) {
                    verifiyListener.fail(error);
                } else {
                    TalAccToastUtil.showToast(context, error.getMsg());
                }
            }
        });
    }

    /**
     * Gates the confirm button and the field around a request, then tells the listener. It does
     * not change the button colour, so a button can look active while it is detached.
     */
    private void setLodingStatus(boolean isLoading, boolean isFirst) {
        if (isLoading) {
            llConfirm.setOnClickListener(null);
            setEditTextEnable(false);
        } else {
            // This re-checks the length because the text watcher does not fire when loading ends:
            // a field that already has four characters gets confirmClick back.
            llConfirm.setOnClickListener(edVerifyCode.length() >= 4 ? confirmClick : null);
            setEditTextEnable(true);
        }
        if (verifiyListener == null) {
            return;
        }
        /*第一次加载,且需要隐藏加载，则不报告loading*/
        if(isFirst && verifyConfig.isHideLoading()){
            return;
        }
        verifiyListener.loading(isLoading);
    }

    private void setEditTextEnable(boolean isCanText) {
        // TYPE_NULL blocks text entry while loading; TYPE_CLASS_TEXT restores plain text input.
        edVerifyCode.setInputType(isCanText ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }
}
