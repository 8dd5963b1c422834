/*
 * Embeds an SMS verification page in the merge dialog and chains three requests: send a code,
 * validate the entered code, then merge using the code that validation returns. Loading is shown
 * before a send or a check, and every error path hides it. A successful check keeps loading up and
 * goes straight into merge. The caller's callback hears onSuccess with status 1 after a merge, or
 * onCancel when the user skips. Request errors are only logged and toasted, and the dialog stays
 * open so the user can try again.
 */
package com.garrora.user.fusion.accmerge;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.entity.TallAccCanceMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;

/**
 * 登录后的学案合并：短信验证身份(发送、校验)后把小号数据迁移到当前账号。
 * param.title 为提示语，param.content 为要合并的账号。
 */
public class TalAccUserMergeDialog extends TalAccAbstractMergeDialog {
    /**
     * smsSend and smsValid both receive this value, so the two requests always carry the same code
     * type.
     */
    private static final String CODE_TYPE = "1";
    private final TalAccMergeBll mMergeBll = new TalAccMergeBll();
    /**
     * Receives onSuccess after a merge or onCancel after a skip; request errors are not forwarded
     * to it.
     */
    private final TalAccApiCallBack<TalAccMergeResult> mCallBack;

    public TalAccUserMergeDialog(final Activity activity, TalAccResp.TokenResp param, TalAccApiCallBack<TalAccMergeResult> callBack) {
        super(activity);
        mCallBack = callBack;
        // param.title and param.content fill the page, and the third string resource is passed
        // along with them. The overrides below turn page events into requests.
        TalAccAbstractMergeCheckSMS page = new TalAccAbstractMergeCheckSMS(activity, param.title, param.content,
                activity.getResources().getString(R.string.pv_tal_acc_ums_01020100)) {
            @Override
            protected void sendCode() {
                showLoading(mContext.getResources().getString(R.string.tal_acc_merge_send_loading));
                mMergeBll.smsSend(CODE_TYPE, "" + TalAccSdk.getInstance().getSendType(), new TalAccApiCallBack<TalAccResp.StringResp>() {
                    @Override
                    public void onSuccess(TalAccResp.StringResp data) {
                        hideLoading();
                        // The countdown starts only after the server accepts the send, so a failed
                        // send leaves it unstarted.
                        tvGetCode.startCountDow();
                    }

                    @Override
                    public void onError(TalAccErrorMsg msg) {
                        // super.onError only logs the error; the user sees it through the toast
                        // below.
                        super.onError(msg);
                        hideLoading();
                        showToast(msg.getMsg(), false);
                    }
                });
            }

            @Override
            protected void checkCode(String input) {
                showLoading(mContext.getResources().getString(R.string.tal_acc_merge_check_loading));
                mMergeBll.smsValid(input, CODE_TYPE, new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onSuccess(TalAccResp.TokenResp data) {
                        // Loading stays visible because merge follows at once. The code returned
                        // by validation becomes the merge tag, or null when no data came back.
                        merge(data == null ? null : data.code);
                    }

                    @Override
                    public void onError(TalAccErrorMsg msg) {
                        super.onError(msg);
                        hideLoading();
                        // Clears the input after a failed check so the user types the code again.
                        etCode.setText("");
                        showToast(msg.getMsg(), false);
                    }
                });
            }

            @Override
            protected void skip() {
                // The dialog is dismissed first, so the callback runs after it has closed.
                dismiss();
                mCallBack.onCancel(new TallAccCanceMsg());
            }

            // Left empty, so cancel taps on the page do nothing here; leaving the flow goes
            // through skip.
            @Override
            public void onCancelClick() {
            }
        };
        // The page fills the dialog's whole content area.
        rlContent.addView(page.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * tag is the code that smsValid returned and may be null.
     */
    private void merge(String tag) {
        mMergeBll.manualMerge(tag, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                showSuccess(getContext().getResources().getString(R.string.tal_acc_merge_check_success));
                // Status 1 marks the accounts as merged, and code stays null in this result.
                TalAccMergeResult result = new TalAccMergeResult();
                result.setStatus(1);
                dismiss();
                mCallBack.onSuccess(result);
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                // Hides the loading left over from checkCode and keeps the dialog open for another
                // attempt.
                hideLoading();
                showToast(msg.getMsg(), false);
            }
        });
    }

    @Override
    protected void clickTranslucentLayer() {
        // Only reports the mask tap through TalAccUmsManager; mCallBack is not called from here.
        TalAccUmsManager.getInstance().onInterActive(null,
                getContext().getResources().getString(R.string.tal_acc_ums_01020100_mask), "点击蒙层");
    }
}
