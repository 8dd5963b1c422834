/*
 * Auto-merge dialog that opens on a TalAccMergeAutoConfirm page and swaps in the SMS check page
 * when the listener receives nextPage(102). The single listener built here bridges page events to
 * the base dialog's loading overlay and toast. It also finishes the flow: on success it merges
 * non-empty token fields into mInfo before calling the caller's callback. On close it calls the
 * cancel API and reports mInfo to the callback whether that call succeeds or fails.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSessionApiImp;
import com.garrora.user.fusion.ums.TalAccUmsManager;

public class TalAccAutoMergeDialog extends TalAccAbstractMergeDialog {
    private TalAccResp.TokenResp             mInfo;
    private TalAccApiCallBack<TalAccResp.TokenResp> mCallBack;
    private TalAccMergeListener             mMergeLitener;
    private TalAccMergeAbstractConfirm     confirmPage;
    private TalAccAbstractMergeCheckSMS checkPage;
    private TalAccMergeBll                mMergeBll;

    public TalAccAutoMergeDialog(Context context, TalAccResp.TokenResp data, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        super(context);
        mCallBack = callBack;
        mInfo = data;
        // The listener must exist before any page is built, because each page receives it in its
        // constructor.
        mMergeLitener = getMergeLitener();
        mMergeBll = new TalAccMergeBll();
        // The button text and title are written into the shared response object before the confirm
        // page is built from it.
        data.btnContent = context.getResources().getString(R.string.tal_acc_merge_confirm);
        data.title = context.getResources().getString(R.string.tal_acc_auto_merge_title);

        confirmPage = new TalAccMergeAutoConfirm(context, data, mMergeLitener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlContent.addView(confirmPage.getView(), layoutParams);
    }

    /**
     * 点击透明层 埋点
     */
    @Override
    protected void clickTranslucentLayer() {
        // A null checkPage means the dialog is still on the confirm page, which decides which
        // tracking key the mask tap is recorded under.
        if (checkPage == null) {
            TalAccUmsManager.getInstance().onInterActive(null,
                    getContext().getResources().getString(R.string.tal_acc_ums_01020000_mask), "点击蒙层");
        } else {
            TalAccUmsManager.getInstance().onInterActive(null,
                    getContext().getResources().getString(R.string.tal_acc_ums_01020100_mask), "点击蒙层");
        }
    }

    /**
     * 统一回调
     */
    private TalAccMergeListener getMergeLitener() {
        return new TalAccMergeListener() {
            @Override
            public void onSuccess(TalAccResp.TokenResp token, TalAccMergeResult converged) {
                // The dialog is dismissed before the result is passed on.
                dismiss();
                // Only non-empty fields overwrite mInfo. Example: a token with code "x" and an
                // empty tal_id updates the code alone and leaves the session untouched.
                if (!TextUtils.isEmpty(token.code)) {
                    mInfo.code = token.code;
                }
                if (!TextUtils.isEmpty(token.tal_token)) {
                    mInfo.tal_token = token.tal_token;
                }
                if (!TextUtils.isEmpty(token.tal_id)) {
                    // The new tal_id is also pushed into the session; the cast requires the
                    // session object to be a TalAccSessionApiImp.
                    mInfo.tal_id = token.tal_id;
                    ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setTalId(token.tal_id);
                }
                // The caller receives mInfo, not the returned token.
                mCallBack.onSuccess(mInfo);

            }

            @Override
            public void onClose(int type) {
                dismiss();
                // The cancel request carries the close type; both outcomes call
                // mCallBack.onSuccess, so the caller always gets mInfo back, with its code
                // replaced only when the server returned a non-empty one.
                mMergeBll.cancel(mInfo.tal_token, type, new TalAccApiCallBack<TalAccMergeResult>() {
                    @Override
                    public void onSuccess(TalAccMergeResult data) {
                        if (!TextUtils.isEmpty(data.getCode())) {
                            mInfo.code = data.getCode();
                        }
                        mCallBack.onSuccess(mInfo);
                    }

                    @Override
                    public void onError(TalAccErrorMsg msg) {
                        super.onError(msg);
                        mCallBack.onSuccess(mInfo);
                    }
                });
            }

            @Override
            public void onCancel(int type) {

            }

            /**
             * 下一页
             * @param nextPage
             * @param token
             */
            @Override
            public void nextPage(int nextPage, TalAccResp.TokenResp token) {
                // Only page 102 is handled, and any other value is ignored. The check page is
                // built from mInfo rather than from the token argument.
                if (102 == nextPage) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    checkPage = new TalAccAutoMergeCheckSMS(getContext(), mInfo, mMergeLitener);
                    // The confirm page is taken out of the current rlContent, which after a
                    // rotation is the new container it was moved into.
                    rlContent.removeView(confirmPage.getView());
                    rlContent.addView(checkPage.getView(), layoutParams);
                }
            }

            /**
             * 展示提示语
             *
             * @param msg
             * @param isLong
             */
            @Override
            public void showToast(String msg, boolean isLong) {
                // The overlay is hidden first so the toast is not shown on top of a lingering
                // spinner.
                if (vLoadingContent.getVisibility() == View.VISIBLE) {
                    hideLoading();
                }
                TalAccAutoMergeDialog.this.showToast(msg, isLong);
            }

            /**
             * 展示加载框
             *
             * @param msg
             */
            @Override
            public void showLoading(String msg) {
                TalAccAutoMergeDialog.this.showLoading(msg);
            }

            /**
             * 隐藏加载框
             */
            @Override
            public void hideLoading() {
                TalAccAutoMergeDialog.this.hideLoading();
            }

            /**
             * 展示成功
             *
             * @param msg
             */
            @Override
            public void showSuccess(String msg) {
                TalAccAutoMergeDialog.this.showSuccess(msg);
            }
        };
    }
}
