/*
 * Shows an acknowledgement page and, when the user taps the confirm button or the mask, dismisses
 * the dialog and hands the token data back through the result callback. While the page is
 * attached, a timer sets a flag after five minutes. Once that flag is set, the next tap first
 * calls loginByToken to refresh code and tal_token in mData, then reports. mRefreshing makes taps
 * return early while that request is in flight. The refresh's error path still reports success
 * with the data already held.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.ums.TalAccUmsManager;

public class TalAccAutoUpgrade extends TalAccAbstractUserUpgrade {
    
    private TalAccountDialog.DialogCallBack  mDialogCallBack;
    private TalAccApiCallBack<TalAccResp.TokenResp> mCallBack;
    
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * built on a thread that has one, normally the main thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Set only by timerRunnable and cleared once a refresh request has been sent, so a refresh
     * runs at most once per timer firing.
     */
    private boolean updateCode;
    /**
     * True from sending loginByToken until either of its callbacks runs; callbackSuccess returns
     * at once while it is set.
     */
    private boolean mRefreshing;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private final int TIMER_RETRY_CODE = 5*60*1000;
    
    public TalAccAutoUpgrade(Context _context,TalAccResp.TokenResp data,TalAccApiCallBack<TalAccResp.TokenResp> callBack,TalAccountDialog.DialogCallBack dialogCallBack){
        super(_context,data);
        this.mCallBack = callBack;
        this.mDialogCallBack = dialogCallBack;
        // Attaching starts the countdown and detaching cancels it, so the runnable never fires for
        // a page that is off screen. Each re-attach restarts the full five minutes.
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mHandler.postDelayed(timerRunnable,TIMER_RETRY_CODE);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(timerRunnable);
            }
        });
    }

    @Override
    protected void clickConfirm() {
        // The tap is reported to the tracking manager before the result is delivered.
        TalAccUmsManager.getInstance().onInterActive(null,mContext.getResources().getString(R.string.tal_acc_ums_01010000_bt),"点击我知道了");
        // 如果code过期了，调用tokenLogin刷新下
        callbackSuccess();
    }
    
    /**
     * Chooses between a refresh-then-report path and a direct report. Both paths dismiss the
     * dialog and call mCallBack.onSuccess exactly once per accepted tap.
     */
    private void callbackSuccess(){
        if(mRefreshing){
            return;
        }
        if(updateCode){
            mRefreshing = true;
            // code可能已过期，重新获取
            TalAccApiFactory.getTalAccRequestApi().loginByToken(new TalAccReq.LoginByTokenReq(mData.tal_token), new TalAccApiCallBack<TalAccResp.TokenResp>() {
                @Override
                public void onSuccess(TalAccResp.TokenResp data) {
                    mRefreshing = false;
                    // Only non-empty fields overwrite mData, so a response with an empty code
                    // keeps the code already held.
                    if(data != null){
                        if(!TextUtils.isEmpty(data.code)){
                            mData.code = data.code;
                        }
                        if(!TextUtils.isEmpty(data.tal_token)){
                            mData.tal_token = data.tal_token;
                        }
                    }
                    mCallBack.onSuccess(mData);

                    if(mDialogCallBack != null){
                        mDialogCallBack.dismiss();
                    }
                }

                @Override
                public void onError(TalAccErrorMsg error) {
                    // A failed refresh is not surfaced: the caller still gets onSuccess with the
                    // unrefreshed mData.
                    mRefreshing = false;
                    mCallBack.onSuccess(mData);
                    if(mDialogCallBack != null){
                        mDialogCallBack.dismiss();
                    }
                }
            });

            // The flag is cleared as soon as the request is sent; taps made before it returns are
            // ignored.
            updateCode = false;
        }
        else{
            // Unlike the refresh path, the dialog is dismissed before the callback runs here.
            if(mDialogCallBack != null){
                mDialogCallBack.dismiss();
            }
            if(mCallBack != null){
                mCallBack.onSuccess(mData);
            }
        }
    }

    /**
     * A tap on the mask takes the same path as the confirm button; only the tracked event differs.
     */
    public void clickEmpty() {
        TalAccUmsManager.getInstance().onInterActive(null,mContext.getResources().getString(R.string.tal_acc_ums_01010000_mask),"点击蒙层");
        callbackSuccess();
    }

    /**
     * Only raises the flag; the network call waits until the user next taps.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            updateCode = true;
        }
    };
}
