/*
 * Verification-code page for the auto-merge flow. It shows a title and the platform phone number
 * from the merge info, and talks to the server through TalAccMergeBll. Sending a code and checking
 * a code both report progress, toasts and results through the TalAccMergeListener given by the
 * hosting dialog. A successful check hands the new token to onSuccess after a short pause. The
 * code errors 13503 and 13516, or a skip, end the flow through onClose(3).
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;

public class TalAccAutoMergeCheckSMS extends TalAccAbstractMergeCheckSMS {
    private TalAccResp.TokenResp mInfo;
    private TalAccMergeListener  mMergeLitener;
    private TalAccMergeBll       mMergeBll;

    /**
     * The super constructor builds the view before mInfo, mMergeBll and mMergeLitener are set;
     * that works only because the abstract methods are called later, from user input.
     */
    public TalAccAutoMergeCheckSMS(Context context, TalAccResp.TokenResp info, TalAccMergeListener mergeLitener) {
        super(context, context.getResources().getString(R.string.tal_acc_merge_check_tip)
                , info.merge_info.plat_info.phone, context.getResources().getString(R.string.pv_tal_acc_ums_01020100));
        mInfo = info;
        mMergeBll = new TalAccMergeBll();
        mMergeLitener = mergeLitener;
    }

    @Override
    protected void sendCode() {
        TalAccUmsManager.getInstance().onInterActive(null,
                mContext.getResources().getString(R.string.tal_acc_ums_01020100_code), "点击发送验证码");
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_send_loading));
        // The send type is passed as a string. The countdown starts only on success, so a failed
        // send leaves the get-code button ready to tap again.
        mMergeBll.sendSmsCode(mInfo.tal_token, "" + TalAccSdk.getInstance().getSendType(), new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp data) {
                tvGetCode.startCountDow();
                mMergeLitener.hideLoading();
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                mMergeLitener.hideLoading();
                mMergeLitener.showToast(msg.getMsg(), false);
            }
        });
    }


    @Override
    protected void checkCode(final String input) {
        TalAccUmsManager.getInstance().onInterActive(null,
                mContext.getResources().getString(R.string.tal_acc_ums_01020100_merge), "合并");
        // Cancel stays disabled while a check is in flight, so the user cannot skip mid-request;
        // only an ordinary error enables it again.
        tvCancel.setEnabled(false);
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_check_loading));
        mMergeBll.check(mInfo.tal_token, mInfo.merge_info.manual_code, input, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(final TalAccResp.TokenResp resp) {
                tvCancel.setEnabled(false);
                mMergeLitener.showSuccess(mContext.getResources().getString(R.string.tal_acc_merge_check_success));
                // Waits 2000 ms so that the success state is visible before the listener receives
                // the token.
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMergeLitener.onSuccess(resp, null);
                    }
                }, 2000);
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                // For code 13503 or 13516 a long toast is shown and the flow closes with type 3
                // after 3000 ms, while cancel stays disabled.
                if ((msg.getCode() == 13503 || msg.getCode() == 13516)) {
                    mMergeLitener.showToast(msg.getMsg(), true);
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMergeLitener.onClose(3);
                        }
                    }, 3000);
                } else {
                    tvCancel.setEnabled(true);
                    // Clearing the field drops it below six characters, so the next full
                    // six-character entry triggers a new check.
                    etCode.setText("");
                    mMergeLitener.showToast(msg.getMsg(), false);
                }
            }
        });
    }

    @Override
    protected void skip() {
        TalAccUmsManager.getInstance().onInterActive(null,
                mContext.getResources().getString(R.string.tal_acc_ums_01020100_cancel), "点击跳过");

        // Uses the same close type 3 as the terminal error path above.
        mMergeLitener.onClose(3);
    }

    /**
     * Required by TalAccOnTochListener; it does nothing on this page.
     */
    @Override
    public void onCancelClick() {

    }

}
