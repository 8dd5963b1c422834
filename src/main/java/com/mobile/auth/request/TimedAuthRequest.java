/*
 * Runs an authentication request against a timeout and reports its outcome to a listener. start
 * creates a fresh ResultCallback, arms a single-thread timer and then sends the request. The
 * server response and the timer contend for a lock on this object, and whichever handles the
 * request first clears callback so the other does nothing. A successful response is decrypted with
 * a key made per request, and calling start again replaces the callback and timer so earlier
 * responses are dropped.
 */
package com.mobile.auth.request;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.crypto.CryptoUtils;
import com.mobile.auth.gatewayauth.ExceptionHandler;
import com.mobile.auth.listener.AuthListener;
import com.mobile.auth.net.RequestCallback;
import com.mobile.auth.net.RequestManager;
import com.mobile.auth.util.EventReporter;
import com.mobile.auth.util.LogUtils;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TimedAuthRequest {

    /**
     * Receiver for the current request's outcome; set to null once a result, failure, error or
     * timeout is delivered, and checked by both the timer and the response handler.
     */
    private ResultCallback callback;
    private ScheduledExecutorService scheduler;

    /**
     * Made fresh in sendRequest and read when a success response is decrypted; a later start
     * overwrites it, which the callback identity check keeps from reaching older responses.
     */
    private String secretKey;

    private void shutdownScheduler() {
        try {
            if (scheduler != null) {
                // shutdownNow cancels a timeout that has not yet run; nulling the field makes
                // repeat calls do nothing.
                scheduler.shutdownNow();
                scheduler = null;
            }
        } catch (Exception e) {
        } catch (Throwable e) {
            try {
                ExceptionHandler.handle(e);
            } catch (Throwable handlerError) {
                ExceptionHandler.handle(handlerError);
            }
        }
    }

    private void sendRequest(final Context context, int reqType) {
        try {
            EventReporter.report(context, "1002", "");
            // Set before the request goes out because the same key is handed to RequestManager and
            // later used to decrypt data.
            secretKey = CryptoUtils.generateKey();
            final ResultCallback requestCallback = callback;
            RequestManager.getInstance().request(context, reqType, secretKey, new RequestCallback() {
                @Override
                public void onResult(int svrRespCode, String svrResp) {
                    try {
                        synchronized (TimedAuthRequest.this) {
                            // A null callback means the timeout has already been reported or a
                            // result delivered, and a different callback means a later start has
                            // replaced this request, so a late response is dropped.
                            if (callback == null || callback != requestCallback) {
                                return;
                            }
                            // Cancelling the timer under the same lock before delivering keeps the
                            // timeout from reporting after a response has been handled.
                            shutdownScheduler();
                            // Only code 1 is parsed; other codes go to onError with the raw
                            // response, or a fixed message when that is empty.
                            if (svrRespCode == 1) {
                                try {
                                    JSONObject jsonObject = new JSONObject(svrResp);
                                    String code = jsonObject.optString("code");
                                    String msg = jsonObject.optString("msg");
                                    String data = jsonObject.optString("data");
                                    // On code "0", data is decrypted with secretKey, URL-decoded
                                    // as UTF-8 and parsed only to read accessCode for event 1003,
                                    // and the listener gets msg with the decrypted text; other
                                    // codes report 1004 and pass the undecrypted data to
                                    // onFailure.
                                    if ("0".equals(code)) {
                                        // 成功
                                        String decData = CryptoUtils.decrypt(data, secretKey);
                                        decData = URLDecoder.decode(decData, "UTF-8");
                                        JSONObject jsonObject2 = new JSONObject(decData);
                                        String accessCode = jsonObject2.optString("accessCode");
                                        EventReporter.report(context, "1003", accessCode);
                                        callback.onSuccess(msg, decData);
                                    } else {
                                        EventReporter.report(context, "1004", "");
                                        callback.onFailure(msg, data);
                                    }
                                    callback = null;
                                    return;
                                } catch (Exception e) {
                                    svrResp = "PC\u6570\u636e\u89e3\u6790\u5f02\u5e38(" + svrResp + ")";
                                }
                            } else if (TextUtils.isEmpty(svrResp)) {
                                svrResp = "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25";
                            }
                            callback.onError(svrResp);
                            callback = null;
                        }
                    } catch (Throwable throwable) {
                        try {
                            ExceptionHandler.handle(throwable);
                        } catch (Throwable handlerError) {
                            ExceptionHandler.handle(handlerError);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            try {
                ExceptionHandler.handle(e);
            } catch (Throwable handlerError) {
                ExceptionHandler.handle(handlerError);
            }
        }
    }

    public void start(final Context context, int timeout, int reqType, AuthListener listener) {
        try {
            // A new instance per start makes any response still in flight from an earlier start
            // fail the identity check in onResult.
            this.callback = new ResultCallback();
            this.callback.setListener(listener);
            try {
                shutdownScheduler();
                // Report a timeout if no response has arrived in time
                scheduler = Executors.newScheduledThreadPool(1);
                // Armed before sendRequest so the clock covers the whole request. Example: timeout
                // 3000 allows 3 seconds; a timeout of 0 or less runs the task at once, which can
                // clear callback before any response.
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (TimedAuthRequest.this) {
                                if (callback != null) {
                                    EventReporter.report(context, "1005", "");
                                    callback.onError("\u8bf7\u6c42\u8d85\u65f6");
                                    callback = null;
                                    // Shuts down the timer's own executor so no thread is left
                                    // after the timeout fires.
                                    shutdownScheduler();
                                }
                            }
                        } catch (Throwable throwable) {
                            try {
                                ExceptionHandler.handle(throwable);
                            } catch (Throwable handlerError) {
                                ExceptionHandler.handle(handlerError);
                            }
                        }
                    }
                }, timeout, TimeUnit.MILLISECONDS);
                sendRequest(context, reqType);
            } catch (Exception e) {
                LogUtils.logError(e.getMessage());
            }
        } catch (Throwable e) {
            try {
                ExceptionHandler.handle(e);
            } catch (Throwable handlerError) {
                ExceptionHandler.handle(handlerError);
            }
        }
    }


}
