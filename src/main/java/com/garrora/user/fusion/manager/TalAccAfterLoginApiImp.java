/*
 * Runs the account-merge step after login. If the session token is already a post-login token, it
 * reports status 0. Otherwise it posts a merge check to the server and, depending on the returned
 * stat, either shows a non-cancelable merge dialog or reports status 1 to the caller's callback.
 * An uninitialised SDK and errors from the check both go to onError.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.accmerge.TalAccAbstractMergeDialog;
import com.garrora.user.fusion.accmerge.TalAccUserMergeDialog;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

public class TalAccAfterLoginApiImp implements ITalAccAfterLoginApi {

    @Override
    public void sendAccountMergeRequest(Activity activity, final TalAccApiCallBack<TalAccMergeResult> callBack) {
        // Passes zero for the title colour and radius as defaults to the styling overload.
        sendAccountMergeRequest(activity, 0, 0, callBack);
    }

    @Override
    public void sendAccountMergeRequest(final Activity activity, final int titleColor, final int radius,
                                        final TalAccApiCallBack<TalAccMergeResult> callBack) {
        // A null activity or callback returns silently with only a debug log, so the caller gets
        // no callback at all.
        if (activity == null || callBack == null) {
            TalAccLoggerFactory.getLogger("TalFusion").d("activity or callBack is null");
            return;
        }
        if (!TalAccSdk.getInstance().isInited()) {
            // Error code 13200 signals that TalAccSdk was not initialised.
            TalAccErrorMsg talAccErrorMsg = new TalAccErrorMsg(13200, "please init first", true);
            callBack.onError(talAccErrorMsg);
            return;
        } else {
            // token类型为1时已是登陆后token,无需合并
            if (1 == TalAccApiFactory.getTalAccSession().getTokenType()) {
                TalAccMergeResult talAccMergeResult = new TalAccMergeResult();
                talAccMergeResult.setStatus(0);
                callBack.onSuccess(talAccMergeResult);
                return;
            } else {
                mergeCheck(new TalAccApiCallBack<TalAccResp.MergeCheckResp>() {
                    @Override
                    public void onSuccess(TalAccResp.MergeCheckResp mergeCheckResp) {
                        if (mergeCheckResp != null) {
                            // Stat 1 means a merge is needed. The server text and symbol become
                            // the dialog title and content, styled with the caller's colour and
                            // radius. callBack is handed to the dialog instead of being called
                            // here.
                            if (1 == mergeCheckResp.getStat()) {
                                TalAccResp.TokenResp param = new TalAccResp.TokenResp();
                                param.title = mergeCheckResp.getText();
                                param.content = mergeCheckResp.getSymbol();
                                param.color = titleColor;
                                param.radius = radius;
                                TalAccAbstractMergeDialog talAccUserMergeDialog =
                                        new TalAccUserMergeDialog(activity, param, callBack);
                                // Not cancelable, so the back key cannot dismiss the dialog.
                                talAccUserMergeDialog.setCancelable(false);
                                talAccUserMergeDialog.show();
                            } else if (2 == mergeCheckResp.getStat()) {
                                TalAccMergeResult talAccMergeResult = new TalAccMergeResult();
                                talAccMergeResult.setStatus(1);
                                callBack.onSuccess(talAccMergeResult);
                            } else {
                                // Any other stat, and a null response, yield onSuccess(null), so
                                // callers must null-check the result.
                                callBack.onSuccess(null);
                            }
                        } else {
                            callBack.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(TalAccErrorMsg talAccErrorMsg) {
                        // super.onError runs the base callback's handling before the error is
                        // forwarded to the caller.
                        super.onError(talAccErrorMsg);
                        callBack.onError(talAccErrorMsg);
                    }
                });
            }
        }
    }

    private void mergeCheck(TalAccApiCallBack<TalAccResp.MergeCheckResp> callBack) {
        TalAccCallBackImp<TalAccResp.MergeCheckResp> imp =
                new TalAccCallBackImp<TalAccResp.MergeCheckResp>(callBack).setDataClass(TalAccResp.MergeCheckResp.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        // Posts an empty parameter set through postWithDefaultParam to the merge-check URL.
        // TalAccCallBackImp parses the response into MergeCheckResp before calling back.
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_TAL_URL_MERGE_CHECK(), params, imp);
    }
}
