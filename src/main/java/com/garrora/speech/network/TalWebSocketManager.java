/*
 * Runs one speech-assessment session over a WebSocket through a process-wide singleton. connect
 * builds a JSON control message from the reference text and TalConstants settings, then opens a
 * fresh client on a background thread and sends that message on open. Audio chunks from
 * sendData(byte[]) wait in mTasks until the server answers action started with code 20000; they
 * are then flushed in order and later chunks go out directly. Result, finish and binary replies go
 * to the TalCallbackSocket, and failures go to the TalConnectCallback as error codes. A
 * main-thread timer reports error 1142 if no reply follows sent audio in time.
 */
package com.garrora.speech.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garrora.speech.Interface.TalCallbackSocket;
import com.garrora.speech.Interface.TalConnectCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.speechrecognizer.TalConstants;
import com.garrora.speech.speechrecognizer.TalEnvConfig;
import com.garrora.speech.speechrecognizer.TalResultCode;
import com.garrora.speech.util.NetworkUtils2;
import com.garrora.speech.util.RequestSigner;
import com.garrora.speech.util.SignatureBuilder;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class TalWebSocketManager {
    /**
     * Created by whichever getInstance runs first. If the no-argument form runs first, mContext
     * stays null, which turns off the network check.
     */
    private static TalWebSocketManager talWebSocketManager;
    private static final String TAG = "TalWebSocketManager";
    private TalConnectCallback mConnectCallback;
    private Context mContext;
    private Charset charset;
    private TalWebSocketClient client;
    /**
     * Audio chunks waiting for the started reply. Every check-then-add and every flush also locks
     * the list itself, so queued chunks keep their order.
     */
    private List<byte[]> mTasks;
    /**
     * The JSON text sent as the first frame once the socket opens.
     */
    private String mControlData;
    /**
     * True from onOpen until a close or release; the timeout check reads it.
     */
    private boolean mIsOpen;
    /**
     * True only after the server answers started with 20000; chunks are queued until then.
     */
    private boolean mIsSendReady;

    /**
     * WebSocket close codes: 1000 is a normal closure and 1008 a policy violation in RFC 6455,
     * while 4000 lies in the range for application use. onCloseHandle treats 1008 and 4000 as
     * server errors that carry a JSON reason.
     */
    private static final int MSG_SUB_TIME_OUT = 101;
    private static final int CODE_SUC = 1000;
    private static final int CODE_SERVICE = 1008;
    private static final int CODE_SERVICE_ERROR = 4000;

    private long mLastTime;
    private static final long MAX_TIME = 10000;
    /**
     * True while a timeout message is pending, so repeated sends neither re-arm nor push back the
     * timer. releaseTimer clears it.
     */
    private boolean mIsStartTime;

    /**
     * Handles messages on the main looper. The timeout is reported only while the socket is open
     * and TalConstants shows a task running, so a message that arrives after close does nothing.
     */
    private Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SUB_TIME_OUT) {
                if (mIsOpen && TalConstants.isTaskIng()) {
                    assessErrorCallBackHandle(1142, "sub pck timeout");
                }
            }
        }
    };

    private TalCallbackSocket mTalCallbackSocket;

    public static synchronized TalWebSocketManager getInstance() {
        if (talWebSocketManager == null) {
            talWebSocketManager = new TalWebSocketManager();
        }
        return talWebSocketManager;
    }

    public static synchronized TalWebSocketManager getInstance(Context context) {
        if (talWebSocketManager == null) {
            talWebSocketManager = new TalWebSocketManager(context);
        }
        return talWebSocketManager;
    }

    private TalWebSocketManager(Context context) {
        this.mContext = context;
        initData();
    }

    private void initData() {
        this.charset = Charset.forName("UTF-8");
        this.mTasks = Collections.synchronizedList(new ArrayList<byte[]>());
    }

    /**
     * Sends queued chunks oldest first while the socket is open. The lock on mTasks stops sendData
     * from adding a chunk mid-flush. If a send throws, the flush stops and the remaining chunks
     * stay queued.
     */
    private void cacheHandle() {
        try {
            synchronized (mTasks) {
                while (mTasks.size() > 0 && client != null && mIsOpen) {
                    TalSpeechLog.debug(TAG, "reSendData..");
                    if (client != null) {
                        client.send(mTasks.remove(0));
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onOpen e:" + e);
        }
    }

    /**
     * Needs both the library's open state and the server's started reply.
     */
    private boolean isSendAble() {
        return client != null && client.isOpen() && mIsSendReady;
    }

    private TalWebSocketManager() {
        initData();
    }

    public boolean isSocketOpen() {
        boolean isOpen = this.mIsOpen;
        return isOpen;
    }

    /**
     * SignatureBuilder receives the app key, app secret, the current date and a parameter map
     * preset with mod, and returns the handshake headers. The map is then appended to the URL as a
     * query string. If signing throws, the client is still built, possibly with an unsigned URL
     * and null headers. Any previous client is closed first, and its later onClose is ignored by
     * the identity check below.
     */
    private void initWebSocketPassClint(String url) {
        Date date = new Date();
        Map<String, String> signedParams = new HashMap<String, String>();
        signedParams.put("mod", "px-1.0");
        Map<String, String> headers = null;

        try {
            headers = SignatureBuilder.buildSignedParams(TalConstants.getAppKey(), TalConstants.getAppSecret(), date, signedParams);
            url += RequestSigner.toQueryString(signedParams);
            TalSpeechLog.debug(TAG, "initWebSocketClint() serverUri：" + url);
        } catch (Exception e) {
            TalSpeechLog.debug(TAG, "initWebSocketClint() e：" + e);
        }

        if (client != null) {
            client.close();
        }
        // Uses RFC 6455 framing and a 10-second connect timeout.
        client = new TalWebSocketClient(URI.create(url), new Draft_6455(), headers, 10000) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                // Only the control JSON is sent here; audio stays cached until the server answers
                // started.
                TalSpeechLog.debug(TAG, "onOpen()：task:" + mTasks.size() + "controlData:" + mControlData);
                mIsOpen = true;
                if (client != null) {
                    client.send(mControlData);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                Log.i(TAG, "onClose() code:" + code + " reason:" + reason + " remote:" + remote);
                // A client replaced by a later connect must not reset the new session.
                if (client != null && client != this) {
                    return;
                }
                onCloseHandle(code, reason, remote);
            }

            @Override
            public void onMessage(String message) {
                TalSpeechLog.info(TAG, message);
                messageHandle(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                // Binary frames are decoded as UTF-8 and passed on as results only when decoding
                // succeeds. Any binary reply cancels the timeout.
                mMessage = byteBufferToStr(bytes);
                TalSpeechLog.info(TAG, "TalWebSocketManager() mMessage:" + mMessage);
                if (byteBufferToStr(bytes) != null) {
                    if (mTalCallbackSocket != null) {
                        mTalCallbackSocket.onResult(mMessage);
                    }
                }
                releaseTimer();
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                Log.e(TAG, "onError() e:" + ex.getMessage());
                releaseTimer();
            }
        };
    }

    /**
     * connectBlocking waits for the handshake, so it runs on a new thread; connection failures in
     * run are only logged.
     */
    private void connectThread(String serverUri) {
        initWebSocketPassClint(serverUri);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    client.connectBlocking();
                } catch (Exception e) {
                    Log.d(TAG, "connectThread e:" + e);
                }
            }
        }.start();
    }

    /**
     * Returns false when no Context was given, so a manager from getInstance() never reports a
     * network failure.
     */
    private boolean isNetworkUnable() {
        return mContext != null && !NetworkUtils2.isNetworkConnected(mContext);
    }

    /**
     * release drops the callbacks before close, so the onClose that follows reports nothing to the
     * caller. client is set to null even if close throws.
     */
    public void closeConnect() {
        TalSpeechLog.debug(TAG, "closeConnect()");
        try {
            release();
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            TalSpeechLog.debug(TAG, "closeConnect e:" + e);
        } finally {
            client = null;
        }
    }

    /**
     * A local close with any code other than 1000 becomes error 1141, with the code and reason
     * joined as text; for example, 1006 with an empty reason gives "1006". A remote close with
     * 1008 or 4000 while open parses the reason as JSON with code and msg, and maps the code
     * through TalResultCode. Other closes report nothing. Every path ends with mIsOpen false and
     * the TalConstants task status false.
     */
    private void onCloseHandle(int code, String reason, boolean remote) {
        releaseTimer();
        if (!remote && code != CODE_SUC) {
            assessErrorCallBackHandle(1141, code + reason);
        } else {
            if (mIsOpen && (code == CODE_SERVICE || code == CODE_SERVICE_ERROR)) {
                try {
                    JSONObject jsonObject = new JSONObject(reason);
                    int mCode = jsonObject.optInt("code");
                    String mErrMsg = jsonObject.optString("msg");
                    assessErrorCallBackHandle(TalResultCode.getResultCode(mCode), mErrMsg);
                } catch (JSONException e) {
                    Log.d(TAG, "onClose e:" + e);
                }
            }
        }
        mIsOpen = false;
        TalConstants.setTaskStatus(false);
    }

    /**
     * Decodes a read-only view, so the frame buffer's position stays put and the same buffer can
     * be decoded again. newDecoder reports malformed input instead of replacing it, so a bad frame
     * yields null.
     */
    private String byteBufferToStr(ByteBuffer buffer) {
        String data = null;
        try {
            if (charset == null) {
                charset = Charset.forName("UTF-8");
            }
            data = charset.newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
        } catch (CharacterCodingException e) {
            Log.d(TAG, "byteBufferToStr e:" + e);
        }
        return data;
    }

    /**
     * Text of the last binary frame received.
     */
    private String mMessage;
    /**
     * Any text reply cancels the timeout first. started with 20000 marks the server ready and
     * flushes the cache, while any other code clears readiness and is reported unchanged. result
     * and finish forward the raw JSON. A missing action reads as an empty string and falls to
     * default, and non-JSON text is only logged.
     */
    private void messageHandle(String message) {
        try {
            releaseTimer();
            JSONObject jsonObject = new JSONObject(message);
            String action = jsonObject.optString("action");
            int code = jsonObject.optInt("code");
            String mMsg = jsonObject.optString("msg");
            switch (action) {
                case "started":
                    if (code == 20000) {
                        mIsSendReady = true;
                        TalSpeechLog.info(TAG, "onMessage started suc");
                        cacheHandle();
                    } else {
                        mIsSendReady = false;
                        assessErrorCallBackHandle(code, mMsg);
                    }
                    break;
                case "result":
                case "finish":
                    if (mTalCallbackSocket != null) {
                        mTalCallbackSocket.onResult(message);
                    }
                    break;
                default:
                    Log.i(TAG, "onMessage default:");
                    break;
            }
        } catch (JSONException e) {
            Log.i(TAG, "onMessage:e" + e);
        }
    }

    /**
     * Error code 4009 is never forwarded, and nothing is reported while no connect callback is
     * set, such as after release.
     */
    private void assessErrorCallBackHandle(int errorCode, String errMsg) {
        TalSpeechLog.info(TAG, "assessErrorCallBackHandle open:" + mIsOpen);
        if (mConnectCallback != null && errorCode != 4009) {
            TalSpeechLog.info(TAG, "assessErrorCallBackHandle errorCode:" + errorCode + " errMsg:" + errMsg);
            mConnectCallback.onError(errorCode, errMsg);
        }
    }

    /**
     * Clears the cache so chunks from an earlier session are not sent. The callback is stored
     * before the network check so that error 1140 reaches it. mCId and the TalConstants parameter
     * string must be JSON object text. If either fails to parse, mControlData keeps its earlier
     * value, or null, and the connection still starts.
     */
    public void connect(String mCId, TalConnectCallback callback) {
        mTasks.clear();
        String eUrl = TalEnvConfig.getAssessPassUrl();
        mConnectCallback = callback;
        if (isNetworkUnable()) {
            assessErrorCallBackHandle(1140, "network fail");
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            JSONObject evalObj = new JSONObject(mCId);
            JSONObject controlParamObj = new JSONObject(TalConstants.getEvalParamStr());
            obj.put("mime_type", TalConstants.getEvalParams() != null ? TalConstants.getEvalParams().mimeType : "wav");
            obj.put("assess_ref", evalObj);
            obj.put("control_param", controlParamObj);
            TalEvalParams evalParams = TalConstants.getEvalParams();
            if (evalParams != null) {
                obj.put("user_info", evalParams.userInfo);
                obj.put("need_url", evalParams.needUrl);
            }
            mControlData = obj.toString();
        } catch (JSONException e) {
            Log.d(TAG, "json e:" + e);
        }
        connectThread(eUrl);
    }

    /**
     * Resets the flags and drops both callbacks. It neither closes the socket nor empties the
     * cache; closeConnect does the closing.
     */
    public void release() {
        mIsOpen = false;
        mIsSendReady = false;
        mLastTime = 0;
        mTalCallbackSocket = null;
        mConnectCallback = null;
    }

    /**
     * Cancels any pending timeout and allows the next send to arm a new one.
     */
    public void releaseTimer() {
        if (mHandle != null) {
            mIsStartTime = false;
            mHandle.removeMessages(MSG_SUB_TIME_OUT);
        }
    }

    /**
     * Text frames bypass the cache and the timer. They go out only if the client is already open;
     * otherwise they are dropped with a log line.
     */
    public void sendData(String pData, TalCallbackSocket callback) {
        Log.d(TAG, "sendData()");
        mLastTime = System.currentTimeMillis();
        if (isNetworkUnable()) {
            assessErrorCallBackHandle(1140, "network fail");
            releaseTimer();
            return;
        }
        mTalCallbackSocket = callback;
        if (client != null && client.isOpen()) {
            client.send(pData);
        } else {
            Log.d(TAG, "sendData(),client null or isClose:");
        }
    }

    /**
     * On network failure the chunk is discarded, not cached, and the callback is left unchanged.
     */
    public void sendData(byte[] pData, TalCallbackSocket callback) {
        TalSpeechLog.info(TAG, "sendData()");
        mLastTime = System.currentTimeMillis();
        if (isNetworkUnable()) {
            assessErrorCallBackHandle(1140, "network fail");
            releaseTimer();
            return;
        }
        mTalCallbackSocket = callback;
        // Send directly once the server has started, otherwise cache until then
        synchronized (mTasks) {
            if (isSendAble()) {
                client.send(pData);
            } else {
                mTasks.add(pData);
                TalSpeechLog.info(TAG, "save cache");
            }
        }
        // Armed after every chunk, whether sent or queued. Until a reply cancels it, only the
        // first arming counts.
        startTimeoutHandle();
    }

    private void startTimeoutHandle() {
        if (!mIsStartTime) {
            mIsStartTime = true;
            // The delay from TalConstants.getSubTimeOut() is read in milliseconds, as Handler
            // delays are.
            mHandle.sendEmptyMessageDelayed(MSG_SUB_TIME_OUT, TalConstants.getSubTimeOut());
        }
    }
}
