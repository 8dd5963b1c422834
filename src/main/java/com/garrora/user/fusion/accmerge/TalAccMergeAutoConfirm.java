/*
 * Concrete merge confirmation page. Tapping the accept row toggles its selected state, and cancel
 * closes the page through the listener. Confirm does nothing but shake the accept row until that
 * row is selected. When it is selected, manual_type 1 routes to page 102; any other value starts
 * an automatic merge through TalAccMergeBll. During the merge, loading shows and the buttons are
 * disabled. Success shows the success icon and passes the new data to the listener. Errors either
 * close the page after three seconds or restore the buttons for another try.
 */
package com.garrora.user.fusion.accmerge;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;

/**
 * 账户合并确认页面-自动合并
 */

public class TalAccMergeAutoConfirm extends TalAccMergeAbstractConfirm {

    private TalAccMergeListener mMergeLitener;
    protected TalAccMergeBll mMergeBll;

    public TalAccMergeAutoConfirm(Context _context, TalAccResp.TokenResp info,TalAccMergeListener listener) {
        super(_context,info,_context.getResources().getString(R.string.pv_tal_acc_ums_01020000));
        this.mMergeLitener = listener;
        this.mMergeBll = new TalAccMergeBll();
    }

    @Override
    protected void clickAccept() {
        HashMap params = new HashMap<>();
        // Reports the state before the toggle below, so "false" means the user is checking the
        // box.
        params.put("checked",""+ vAcceptIcon.isSelected());
        TalAccUmsManager.getInstance().onInterActive(params,mContext.getResources().getString(R.string.tal_acc_ums_01020000_check),"点击同意授权");
        vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
        
    }

    @Override
    protected void clickCancel() {
        TalAccUmsManager.getInstance().onInterActive(null,mContext.getResources().getString(R.string.tal_acc_ums_01020000_cancel),"点击跳过");
        mMergeLitener.onClose(1);
    }

    @Override
    protected void clickConfirm() {
        HashMap params = new HashMap<>();
        params.put("checked",""+ vAcceptIcon.isSelected());
        TalAccUmsManager.getInstance().onInterActive(params,mContext.getResources().getString(R.string.tal_acc_ums_01020000_confirm),"点击授权登录");
        if(!vAcceptIcon.isSelected()){
            //未勾选
            ObjectAnimator animator = ObjectAnimator.ofFloat(vAcceptBtn,"translationX",0,35);
            // With the 0-to-35 range, the value is 35 * interpolation. It starts near -35px,
            // oscillates, and settles near 0 over the 1500 ms, so the row ends back in place.
            animator.setInterpolator(new SpringScaleInterpolator(0.1f));
            animator.setDuration(1500);
            animator.start();
            return;
        }
        // Any manual_type other than 1, including an absent 0, takes the automatic path.
        if(mInfo.merge_info.manual_type != 1){
            confirm();
        }else{
            //人工合并
            mMergeLitener.nextPage(102,null);
        }
        
    }

    private void confirm() {
        mLoadingView.setVisibility(View.VISIBLE);
        // Disabling both buttons stops a second merge request or a cancel while this one is in
        // flight.
        flConfirm.setEnabled(false);
        tvCancel.setEnabled(false);
        mMergeBll.merge(mInfo.tal_token, mInfo.merge_info.manual_code, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                flConfirm.setEnabled(true);
                // The confirm button is re-enabled but has no listener, so further taps do
                // nothing. Cancel stays disabled after success.
                flConfirm.setOnClickListener(null);
                mLoadingView.setVisibility(View.GONE);
                vConfirmSuccess.setVisibility(View.VISIBLE);
                tvCancel.setEnabled(false);
                // A zero delay still defers the listener call until after this callback returns.
                flConfirm.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMergeLitener.onSuccess(data,null);
                    }
                },0);
            }

            @Override
            public void onError(TalAccErrorMsg error) {
                super.onError(error);
                // For these two codes the buttons stay disabled, the toast is shown with true, and
                // the page closes after 3000 ms. Any other code re-enables both buttons for a
                // retry.
                if(error.getCode() == 13503
                        ||error.getCode() == 13516){
                    mLoadingView.setVisibility(View.GONE);
                    mMergeLitener.showToast(error.getMsg(),true);
                    flConfirm.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMergeLitener.onClose(1);
                        }
                    },3000);
                }else{
                    mLoadingView.setVisibility(View.GONE);
                    flConfirm.setEnabled(true);
                    tvCancel.setEnabled(true);
                    mMergeLitener.showToast(error.getMsg(),false);
                }
            }
        });
    }

    /**
     * Left empty; cancel taps are handled by clickCancel instead.
     */
    @Override
    public void onCancelClick() {

    }
}
