/*
 * Builds the verification-code page shown during an account merge, inflating its layout and wiring
 * a clear button, a cancel button, a get-code countdown button and a code field. Subclasses supply
 * sendCode, checkCode and skip, and these run only from the listeners set up here, never during
 * construction, so subclass fields are already assigned by the time they are called. checkCode
 * fires on its own once the field holds exactly six characters, and the countdown starts only when
 * a subclass asks for it.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.widget.TimeCountDownTextView;

public abstract class TalAccAbstractMergeCheckSMS implements TalAccOnTochListener {
    protected View mView;
    protected EditText etCode;
    private View vClear;
    protected TextView tvTitle, tvPhone;
    protected TextView tvCancel;
    protected TimeCountDownTextView tvGetCode;
    private   String                title, content;
    private   String                mPvKey;
    protected Context               mContext;
    /**
     * Stamped at the end of the constructor, after the view is built and filled; nothing in this
     * class reads it.
     */
    protected long                  startTime;

    public TalAccAbstractMergeCheckSMS(Context context, String title, String content, String mPvKey) {
        this.mContext = context;
        this.content = content;
        this.title = title;
        this.mPvKey = mPvKey;
        // initView must run before initData, because initData writes into the title and phone
        // views that initView looks up. The fields are assigned first so that initView can already
        // use mPvKey.
        initView();
        initData();
        startTime = System.currentTimeMillis();
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.tal_acc_page_accmerge_check, null);
        tvCancel = mView.findViewById(R.id.tv_page_merge_check_cancel);
        tvGetCode = mView.findViewById(R.id.tv_page_merge_check_get_code);
        // Only sets the countdown length; the count itself starts when a subclass calls
        // startCountDow, for example after a code was sent successfully.
        tvGetCode.setTimeDuration(60);
        tvPhone = mView.findViewById(R.id.tv_page_merge_check_phone);
        tvTitle = mView.findViewById(R.id.tv_page_merge_check_title);
        etCode = mView.findViewById(R.id.et_page_merge_check_code);
        vClear = mView.findViewById(R.id.iv_page_merge_check_code_clear);
        TalAccBury.pv(mView, new TalAccBury.PvInfo(mPvKey, "验证页"));
        initListener();
    }

    private void initListener() {
        vClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field triggers afterTextChanged with length 0, which hides the
                // clear button again.
                etCode.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button visible only while there is text to clear.
                vClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // 输入满6位后自动校验
                if (s.length() == 6) {
                    checkCode(s.toString());
                }
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initData() {
        tvTitle.setText(title);
        tvPhone.setText(content);
    }

    /**
     * 获取页面view
     *
     * @return
     */
    public View getView() {
        return mView;
    }

    /**
     * 发送验证码
     */
    protected abstract void sendCode();

    /**
     * 校验验证码
     */
    protected abstract void checkCode(String input);

    /**
     * 跳过
     */
    protected abstract void skip();
}
