/*
 * Base RxJava observer that turns each emitted response into a call to either onSuccess or
 * onError(ResponeThrowable). onNext checks the envelope type: an XwNewResult succeeds on
 * error_code 0, an AiResult succeeds on stat 1, and any other type goes straight to onSuccess.
 * Envelope failures are wrapped as a ResponeThrowable that carries the server's code and message.
 * Stream errors arrive at onError(Throwable), where they are normalized through
 * ResponseExceptionUtil.handleException, logged and then forwarded to the abstract onError.
 * Subclasses implement only the two abstract callbacks.
 */
package com.garrora.gongyi.sdk.http.xwhttp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garrora.gongyi.sdk.common.CommonKt;
import com.garrora.gongyi.sdk.common.util.Logger;
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponeThrowable;
import com.garrora.gongyi.sdk.http.xwhttp.exception.ResponseExceptionUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseRxObserver<T> implements Observer<T> {
    public final static int RELOGIN_CODE_ONE = -1000;
    int mVersion;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T datas) {
        //如果返回空的数据
        if (datas == null) {
            // A null item falls into the last branch of handleException, which gives code UNKNOWN
            // and keeps this message as sMessage.
            ResponeThrowable responeThrowable = ResponseExceptionUtil.handleException(new Throwable("服务器没有返回数据"));
            onError(responeThrowable);
            Logger.printStackTrace(responeThrowable);
            return;
        }

        if (datas instanceof XwNewResult) {
            XwNewResult xwResult = (XwNewResult) datas;
            // Server time is stored before the code check, so it is recorded even when the
            // response reports an error.
            CommonKt.setServer_time(xwResult.server_time);
            if (xwResult.error_code == 0) {
                //返回数据正常
                onSuccess(datas);
            } else {
                ResponeThrowable responeThrowable = new ResponeThrowable(new Throwable(xwResult.error_msg), xwResult.error_code);
                responeThrowable.sMessage = xwResult.error_msg;
                onError(responeThrowable);
            }
        } else if (datas instanceof AiResult) {
            AiResult aiResult = (AiResult) datas;
            if (aiResult.stat == 1) {
                //返回数据正常
                onSuccess(datas);
            } else {
                ResponeThrowable responeThrowable = new ResponeThrowable(new Throwable(aiResult.msg), aiResult.stat);
                responeThrowable.sMessage = aiResult.msg;
                onError(responeThrowable);

            }

        } else {
            onSuccess(datas);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ResponeThrowable responeThrowable = ResponseExceptionUtil.handleException(throwable);
        Logger.printStackTrace(responeThrowable);
        // The argument's static type is ResponeThrowable, so this call resolves to the abstract
        // overload and does not recurse.
        onError(responeThrowable);
    }

    public static int getVersionCode(Context context) {

        // Stays 1 when the package lookup throws.
        int versionCode = 1;

        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }


    protected abstract void onSuccess(T t);

    protected abstract void onError(ResponeThrowable responeThrowable);
}
