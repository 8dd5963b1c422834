/*
 * Singleton client that runs assessment sessions, either online through a web socket or offline
 * through the native engine in EvalEngineWrapper, with audio taken by AudioRecorder or pushed in
 * by the caller. init must run first to create the wrapper and recorder. After that come
 * createLocalEngine for offline use, assessSetParam, one of the two start methods, data feeding
 * for custom starts, and then stop, cancel or release. Mode, language, task and decode status live
 * in TalConstants and are shared with the wrapper and recorder, while offline readiness is kept
 * here per language. Errors reach the listener as codes with text from TalResultCode.
 */
package com.garrora.speech.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrora.speech.Interface.TalConnectCallback;
import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.record.AudioRecorder;
import com.garrora.speech.asr.EvalEngineWrapper;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalAudioChanel;
import com.garrora.speech.entity.TalEvalBean;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;
import com.garrora.speech.entity.TalServerType;
import com.garrora.speech.network.TalWebSocketManager;
import com.garrora.speech.speechrecognizer.TalConstants;
import com.garrora.speech.speechrecognizer.TalResultCode;
import com.garrora.speech.util.NetworkUtils2;
import com.garrora.speech.util.RequestIdGenerator;
import com.garrora.speech.util.StoragePaths;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TalAssessClient {
    private static final String LOG_TAG = TalAssessClient.class.getSimpleName();
    /**
     * This is the application context set in init, used for the socket manager and the network
     * check, so init must run before any start.
     */
    private Context context;
    /**
     * Selects which of zhLocalReady and otherLocalReady the readiness helpers read and write;
     * createLocalEngine and assessSetParam set it.
     */
    private TalLanguageType languageType;
    private TalEvaluatorListener evaluatorListener;
    /**
     * Only the latest callback is kept: each async createLocalEngine call replaces it, and the
     * worker thread reads it only when it finishes.
     */
    private TalInitLocalCallback initCallback;
    /**
     * 在线socket连接监听
     */
    private final TalConnectCallback connectCallback = new TalConnectCallback() {
        @Override
        public void onError(int errorCode, String msg) {
            Log.d(LOG_TAG, "errorCode:" + errorCode + "msg:" + msg);
            if (evaluatorListener != null) {
                evaluatorListener.onAssessError(errorCode, msg);
            }
            // The listener hears the code first, then the recorder is cancelled and any open
            // socket closed.
            assessCancel();
        }

        @Override
        public void onMessage(String msg) {
        }
    };

    /**
     * 参数是否校验通过
     */
    private boolean paramsValid;
    /**
     * 录音
     */
    private AudioRecorder engine;
    //引擎实例
    private EvalEngineWrapper evalEngine;
    //使用自定义采集数据的状态
    private boolean customAssessStarted;
    /**
     * assess_build 接口是否成功
     */
    private boolean assessReady;
    /**
     * 上一次start 的时间戳
     */
    private long lastStartTime;

    /**
     * 离线引擎初始化是否在进行中，主要用在createLocalEngine 方法中进行重复初始化的处理，回调判断
     */
    private volatile boolean localEngineInitializing;

    private TalAssessClient() {

    }

    /**
     * The instance comes from the holder class at the end, which is created on first use under the
     * JVM's class-initialization locking.
     */
    public static TalAssessClient getInstance() {
        return AssessClientInner.instance;
    }

    public void init(Context context) {
        TalSpeechLog.d(LOG_TAG, "init() 20210324");
        // The application context is kept instead of the caller's, so the long-lived singleton
        // does not hold a shorter-lived context.
        this.context = context.getApplicationContext();
        TalResultCode.initData();
        // The wrapper and recorder are created once; repeated init calls keep the existing ones.
        if (evalEngine == null) {
            evalEngine = new EvalEngineWrapper();
        }
        if (engine == null) {
            engine = new AudioRecorder(this.context);
        }
        //防止路径为空
        if (this.context.getExternalCacheDir() != null) {
            StoragePaths.setCacheDir(this.context.getExternalCacheDir().getAbsolutePath());
        }
        //设置包名
        try {
            // Failures here are only logged, so init still completes.
            RequestIdGenerator.setPackageName(this.context.getPackageName());
        } catch (Exception e) {
            Log.d(LOG_TAG, "init e:" + e);
        }
    }

    /**
     * 创建离线引擎
     *
     * @param languageType 语言类型
     * @param callback     错误回调
     * @see TalLanguageType
     */
    public void createLocalEngine(String modelPath, TalLanguageType languageType, TalInitLocalCallback callback) {
        TalSpeechLog.d(LOG_TAG, "createLocalEngine callback():");
        this.initCallback = callback;
        // Because initCallback was replaced just above, the worker already running will also
        // report its result to this newer callback.
        if (localEngineInitializing && initCallback != null) {
            initCallback.onFail(1146, "offline engine initializing");
            return;
        }
        //设置为离线模式
        TalConstants.setCurrentMode(0);
        setLanguageType(languageType);
        //检查是否已有
        if (isLocalReady()) {
            if (initCallback != null) {
                initCallback.onSuccess();
                TalSpeechLog.d(LOG_TAG, "createLocalEngine local isInit");
                return;
            }
        }
        //路径非法直接在上层返回错误
        if (!modelCheck(modelPath)) {
            if (initCallback != null) {
                initCallback.onFail(4005, "model path null or model file no exists");
            }
            return;
        }
        // The flag is set before the thread starts so that a call arriving in between is refused;
        // the synchronous overload then sets and clears it again.
        localEngineInitializing = true;
        //过长时间，调用在异步线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the blocking overload below on the worker thread. A result of 0 means
                // success and 4005 a bad path; any other code is replaced by a fresh
                // evalEngine.getLastError().
                int code = createLocalEngine(modelPath, languageType);
                localEngineInitializing = false;
                // Reads the field once into a local, so a concurrent unRegisterAssessListener
                // cannot null it between the check and the call.
                TalInitLocalCallback cb = initCallback;
                if (cb != null) {
                    if (code == 0) {
                        cb.onSuccess();
                    } else if (code == 4005) {
                        TalSpeechLog.d(LOG_TAG, "init local engine failed :" + code);
                        cb.onFail(4005, "model path null or model file no exists");
                    } else {
                        int eCode = evalEngine.getLastError();
                        TalSpeechLog.d(LOG_TAG, "init local engine failed :" + eCode);
                        cb.onFail(eCode, "init local engine failed ");
                    }
                }
            }
        }).start();
    }

    /**
     * @return 错误码信息
     */
    public int createLocalEngine(String modelPath, TalLanguageType languageType) {
        // Blocking: returns 0 on success, 4005 for a bad path, and otherwise the native last
        // error.
        TalSpeechLog.i(LOG_TAG, "createLocalEngine() languageType:" + languageType);
        //设置为离线模式
        TalConstants.setCurrentMode(0);
        //设置参数用
        setLanguageType(languageType);
        TalConstants.setParamLanguageType(languageType.getValue());
        //路径非法直接返回错误
        if (!modelCheck(modelPath)) {
            TalSpeechLog.d(LOG_TAG, "model path null or model file no exists");
            return 4005;
        }
        localEngineInitializing = true;
        // Readiness for this language is cleared before creation, so while the model loads
        // isLocalReady is false and assessBuild refuses starts with 4006.
        setLocalStatus(false);
        long eval = evalEngine.createEvalInstance(modelPath);
        // Any non-zero handle counts as created; 0 is the native failure value.
        boolean created = eval != 0;
        setLocalStatus(created);
        int initCode;
        if (!created) {
            initCode = evalEngine.getLastError();
        } else {
            //设置初始化状态并且设置evalHandle，根据语言判断设置到对应handle中
            if (evalEngine != null) {
                // Stores the handle in the slot for the language just set in TalConstants, the
                // same slot getEvalHandle reads while that language stays set.
                evalEngine.setEvalHandle(eval);
            }
            initCode = 0;
        }
        localEngineInitializing = false;
        TalSpeechLog.d(LOG_TAG, "createLocalEngine initCode:" + initCode);
        return initCode;
    }

    /**
     * 设置评测参数
     */
    public boolean assessSetParam(TalEvalParams evalParams) {
        // Must succeed before any start, because startCheck refuses with 1120 while paramsValid is
        // false. A null argument or any out-of-range value sets paramsValid to false.
        TalSpeechLog.d(LOG_TAG, "assessSetParam()");
        if (evalParams == null) {
            paramsValid = false;
            callBackError(1120, "evalParams instance is empty please check");
            return false;
        }
        //根据参数 确定初始sdk 模式,但是对于参数有异常的情况，不考虑了
        setServerType(evalParams.serverType);
        setLanguageType(evalParams.languageType);
        setAudioChanel(evalParams.audioChanel);
        if (!TextUtils.isEmpty(evalParams.saveFilePath)) {
            setSavePath(evalParams.saveFilePath);
        }
        //处理取值默认设置
        if (evalParams.suffixPenalQuick == -1) {
            evalParams.highScoreThreshold = 80;
            evalParams.highStopLowThreshold = 30;
        }
        //参数校验
        paramsValid = checkParams("vadMaxSec", evalParams.vadMaxSec, 300)
                && checkParams("vadPauseSec", evalParams.vadPauseSec, 90)
                && checkParams("vadStSilSec", evalParams.vadStSilSec, 90)
                && checkParams("suffixPenalQuick", evalParams.suffixPenalQuick, 5)
                //大于30,小于等于100
                && checkParamsLeftOpen("highScoreThreshold", evalParams.highScoreThreshold, 30, 100)
                //大于等于30,小于highScoreThreshold
                && checkParamsRightOpen("highStopLowThreshold", evalParams.highStopLowThreshold, 30, evalParams.highScoreThreshold);
        // Checks run in order and stop at the first failure, so only one 1120 error reaches the
        // listener. Example: vadMaxSec of -1 passes as unset, 0 fails, 300 passes and 300.5 fails.
        // highStopLowThreshold must be below whatever highScoreThreshold ends up as.
        if (!paramsValid) {
            return false;
        }
        //赋值给util中的参数信息
        TalConstants.setEvalParams(evalParams);
        //转换为json：字符串
        String resultJson;
        try {
            Gson gson = new Gson();
            TalEvalBean talEvalBean = new TalEvalBean(evalParams);
            resultJson = gson.toJson(talEvalBean);
        } catch (Exception e) {
            // Any exception while building or serializing the bean is reported as 4003.
            callBackError(4003);
            TalSpeechLog.d(LOG_TAG, "assessSetParam() e:" + e);
            return false;
        }
        //设置到util中
        TalConstants.setEvalParamStr(resultJson);
        //根据模式调用各个接口，检验结果
        assessSetParamHandle(resultJson);
        return paramsValid;
    }

    /**
     * 更新评测参数
     */
    private void assessSetParamHandle(String paramJson) {
        TalSpeechLog.d(LOG_TAG, "assessSetParamHandle() init ready:"
                + isLocalReady() + " jsonParam:" + paramJson);
        // In online mode, or before the offline engine is ready, nothing is sent; the result code
        // of setParam is ignored.
        if (TalConstants.isOfflineMode() && isLocalReady()) {
            //设置引擎参数
            evalEngine.setParam(paramJson);
        }
    }

    public void setAssessListener(TalEvaluatorListener evaluatorListener) {
        TalSpeechLog.d(LOG_TAG, "setAssessListener:");
        this.evaluatorListener = evaluatorListener;
        // A listener set before init reaches only this client, because the recorder does not exist
        // yet.
        if (engine != null) {
            engine.setListener(evaluatorListener);
        }
    }

    /**
     * 自动录音模式 开始
     *
     * @param textJson 评测内容
     */
    public void assessStartListening(String textJson) {
        // Automatic-recording start: checks, then opens the socket (online) or starts the native
        // assessment (offline), prepares the recorder and starts recording. Each failure is
        // reported to the listener and ends the call.
        TalSpeechLog.d(LOG_TAG, "assessStartListening  contentJson:" + textJson);
        //启动前检查
        if (!startCheck(textJson)) {
            return;
        }
        // The timestamp is taken only after startCheck passes, so a rejected call does not extend
        // the 1000 ms window; assessStartWithCustom never updates it.
        lastStartTime = System.currentTimeMillis();
        //在线模式建立socket连接
        if (TalConstants.isOnlineMode()) {
            // The connect is not awaited; connection errors arrive later through connectCallback,
            // which cancels the session.
            TalWebSocketManager.getInstance(context).connect(textJson, connectCallback);
        }
        //离线模式需要初始化数据
        else if (TalConstants.isOfflineMode() && !assessBuild(textJson)) {
            TalSpeechLog.d(LOG_TAG, "assessStartListening build fail");
            return;
        }
        //离线模式需要模型可用才能启动
        if (TalConstants.isOfflineMode() && !isAvailable()) {
            callBackError(4005);
            return;
        }
        // startInit runs before start2 so the recorder already holds the engine and the assess_ref
        // text when recording begins.
        startInit(textJson);
        //启动录制器录制
        if (engine != null) {
            engine.start2();
        }
    }

    private void startInit(String textJson) {
        TalConstants.isOfflineMode();
        //自定义录制
        customAssessStarted = false;
        //初始化操作
        if (engine != null) {
            // Task status is raised only when a recorder exists; while it is set, startCheck
            // refuses new starts with 1145.
            TalConstants.setTaskStatus(true);
            // 更新RequestId
            RequestIdGenerator.updateRequestId();
            // The recorder receives the wrapper in either mode, and the text is stored under the
            // key assess_ref.
            engine.setOfflineAsr(evalEngine);
            engine.putParam("assess_ref", textJson);
        }
    }

    /**
     * 自定义录制 开始
     *
     * @param textJson 评测内容
     */
    public void assessStartWithCustom(String textJson) {
        // Custom-data start: the same checks and connect or build steps as assessStartListening,
        // but without recorder capture; the caller then pushes audio through
        // assessDecodeWithCustom.
        TalSpeechLog.d(LOG_TAG, "assessStartWithCustom  content:" + textJson);
        //启动前检查
        if (!startCheck(textJson)) {
            return;
        }
        //在线模式建立socket连接
        if (TalConstants.isOnlineMode()) {
            TalWebSocketManager.getInstance(context).connect(textJson, connectCallback);
        }
        //离线模式需要初始化数据
        else if (TalConstants.isOfflineMode() && !assessBuild(textJson)) {
            TalSpeechLog.d(LOG_TAG, "assessStartWithCustom build fail");
            return;
        }
        //自定义录制记录
        TalConstants.setTaskStatus(false);
        //正式启动进去，初始化数据
        if (engine != null) {
            startInit(textJson);
            // Set after startInit because startInit resets it to false; assessDecodeWithCustom
            // drops data while it is false.
            customAssessStarted = true;
            //启动录制器录制
            engine.startWithCustomRecord();
        }
    }

    /**
     * build 方法调用需要依赖isLocalInit 标识，如果离线未完成初始化直接报错
     */
    private boolean assessBuild(String textJson) {
        // Returns true only when startAssess returns 1000, which also sets assessReady. If the
        // engine is not ready for the language, the error is 4006. Any other start code is
        // reported as it is, after the engine is reset.
        int code = 0;
        if (!isLocalReady()) {
            code = 4006;
        } else {
            //启动引擎评测
            code = evalEngine.startAssess(textJson);
            assessReady = code == 1000;
            if (assessReady) {
                return true;
            }
            TalSpeechLog.d(LOG_TAG, "assessBuild fail");
            evalEngine.reset();
        }
        callBackError(code);
        return false;
    }

    /**
     * 评测停止，停止录音
     */
    public void assessStopListening() {
        TalSpeechLog.d(LOG_TAG, "assessStopListening");
        // Clearing the flag first turns any assessDecodeWithCustom arriving during the stop into a
        // no-op.
        customAssessStarted = false;
        if (engine != null) {
            engine.stop();
        }
        // In online mode the task flag is dropped and the socket timer released, but the socket
        // itself is not closed here, unlike in assessCancel.
        if (TalConstants.isOnlineMode()) {
            TalConstants.setTaskStatus(false);
            TalWebSocketManager.getInstance().releaseTimer();
        }
    }

    /**
     * Closes any open socket whatever the mode; connectCallback also calls this after a socket
     * error.
     */
    public void assessCancel() {
        TalSpeechLog.d(LOG_TAG, "assessCancel");
        if (engine != null) {
            engine.cancel();
        }
        if (TalConstants.isOnlineMode()) {
            TalConstants.setTaskStatus(false);
        }
        if (TalWebSocketManager.getInstance().isSocketOpen()) {
            TalWebSocketManager.getInstance().closeConnect();
        }
    }

    /**
     * 提供自定义录音数据时使用：分块数据提交
     *
     * @param data     音频数据
     * @param readSize 数据大小
     */
    public void assessDecodeWithCustom(byte[] data, int readSize) {
        Log.d(LOG_TAG, "assessDecodeWithCustom readSize:" + readSize);
        // Data is dropped, with only a log line, until assessStartWithCustom has run with a
        // recorder present.
        if (!customAssessStarted) {
            TalSpeechLog.d(LOG_TAG, "with custom is not start. please start first");
            return;
        }
        if (engine != null) {
            engine.feedData(data, readSize);
        }
    }

    /**
     * Frees the native instance only when offline, with a ready engine and no running task. A free
     * that returns true marks this language not ready, so createLocalEngine must run again before
     * the next offline start.
     */
    public void assessRelease() {
        TalSpeechLog.d(LOG_TAG, "assessRelease():");
        customAssessStarted = false;
        if (engine != null) {
            engine.stop();
        }
        boolean isLocalInit = TalConstants.isOfflineMode() && isLocalReady() && !TalConstants.isTaskIng();
        if (isLocalInit && evalEngine != null) {
            Log.d(LOG_TAG, "assess free");
            setLocalStatus(!evalEngine.freeEvalInstance());
        }
        // Cleared in every mode, after the free check above has read it.
        TalConstants.setTaskStatus(false);
        if (TalConstants.isOnlineMode()) {
            TalConstants.setTaskStatus(false);
            if (TalWebSocketManager.getInstance().isSocketOpen()) {
                TalWebSocketManager.getInstance().closeConnect();
            }
        }
    }

    /**
     * 音频保存地址
     */
    private void setSavePath(String path) {
        TalSpeechLog.d(LOG_TAG, "setSavePath path " + path);
        StoragePaths.setSavePath(path);
        TalConstants.setLocalSavePath(path);
    }

    public String getSavePath() {
        TalSpeechLog.d(LOG_TAG, "getSavePath path " + TalConstants.getLocalSavePath());
        return TalConstants.getLocalSavePath();
    }

    /**
     * 对外暴露提供
     *
     * @param sub     子超时时间（秒），大于0才生效
     * @param timeout 结果超时时间（秒），大于0才生效
     */
    public void setAssessTimeout(int sub, int timeout) {
        TalSpeechLog.d(LOG_TAG, "setAssessTimeout subTimeout:" + sub + " resultTimeout:" + timeout);
        // Seconds become milliseconds, and zero or negative values leave the current setting. For
        // example, setAssessTimeout(5, 0) sets only the sub timeout, to 5000.
        if (sub > 0) {
            TalConstants.setSubTimeOut(sub * 1000);
        }
        if (timeout > 0) {
            TalConstants.setResultTimeOut(timeout * 1000);
        }
    }

    /**
     * 设置声道
     */
    private void setAudioChanel(TalAudioChanel audioChanel) {
        int channel = audioChanel.getValue();
        Log.d(LOG_TAG, "setAudioChanel chanel " + channel);
        // Only channel values 1 and 2 reach the recorder; other values are logged and ignored, so
        // the previous channel setting stays.
        if (channel == 1 || channel == 2) {
            if (engine != null) {
                engine.setChannelConfig(channel);
            }
        } else {
            TalSpeechLog.d(LOG_TAG, "setAudioChanel audioChanel is not support");
        }
    }

    /**
     * 在线，离线
     *
     * @see TalServerType
     */
    private void setServerType(TalServerType serverType) {
        TalSpeechLog.d(LOG_TAG, "setServerType:" + serverType);
        // The enum value becomes the global mode read by isOnlineMode and isOfflineMode;
        // createLocalEngine forces it to 0.
        TalConstants.setCurrentMode(serverType.getValue());
    }

    /**
     * 多语言支持
     *
     * @see TalLanguageType
     */
    private void setLanguageType(TalLanguageType languageType) {
        TalSpeechLog.d(LOG_TAG, "setLanguageType:" + languageType);
        // The field drives this class's readiness flags while TalConstants drives the wrapper's
        // handle choice, so both are set together.
        this.languageType = languageType;
        TalConstants.setParamLanguageType(languageType.getValue());
    }

    private void callBackError(int code) {
        callBackError(code, "");
    }

    private void callBackError(int code, String msg) {
        TalSpeechLog.d(LOG_TAG, "callBackError code:" + code + " msg:" + msg);
        // An empty msg gets the stock text for the code; otherwise the code's text is formatted
        // with msg. Nothing is sent when no listener is set.
        if (TextUtils.isEmpty(msg)) {
            msg = TalResultCode.getMsg(code);
        } else {
            msg = TalResultCode.getMsgFormat(code, msg);
        }
        if (evaluatorListener != null) {
            evaluatorListener.onAssessError(code, msg);
        }
    }

    private boolean checkParams(String paramName, float paramValue, float maxValue) {
        // -1 is accepted as unset; otherwise the value must lie in (0, maxValue]. With a maxValue
        // of 90, -1 and 90 pass, while 0, -2 and 90.1 fail.
        boolean invalid = (paramValue <= 0 && paramValue != -1) || paramValue > maxValue;
        if (invalid) {
            callBackError(1120, paramName + " set:" + paramValue + " not in range");
            return false;
        }
        return true;
    }

    /**
     * 左开右闭的区间检查
     */
    private boolean checkParamsLeftOpen(String paramName, float paramValue, float minValue, float maxValue) {
        boolean invalid = paramValue <= minValue || paramValue > maxValue;
        if (invalid) {
            callBackError(1120, paramName + " set:" + paramValue + " not in range");
            return false;
        }
        return true;
    }

    /**
     * 左闭右开的区间检查
     */
    private boolean checkParamsRightOpen(String paramName, float paramValue, float minValue, float maxValue) {
        boolean invalid = paramValue < minValue || paramValue >= maxValue;
        if (invalid) {
            callBackError(1120, paramName + " set:" + paramValue + " not in range");
            return false;
        }
        return true;
    }

    /**
     * 提供起始检查
     */
    private boolean startCheck(String content) {
        //权限检测
        if (!TalConstants.isHasPower()) {
            // Checks run in a fixed order and only the first failure is reported: auth power,
            // parameters, 1000 ms spacing from the last automatic start, a running task or decode,
            // the network when online, then non-empty text in the JSON.
            callBackError(1100);
            return false;
        }
        //参数校验检查
        if (!paramsValid) {
            callBackError(1120, "Parameter setting error, please check");
            return false;
        }
        //防止进入的地方太快
        long curTimeStamp = System.currentTimeMillis();
        // For example, a start at 10500 ms after one at 10000 ms leaves a 500 ms gap and is
        // refused with 1125.
        if (curTimeStamp - lastStartTime < 1000) {
            callBackError(1125);
            return false;
        }
        //是否在进行中
        if (TalConstants.isTaskIng() || TalConstants.isDecodeIng()) {
            callBackError(1145);
            return false;
        }
        //检查网络是否良好
        if (TalConstants.isOnlineMode() && !NetworkUtils2.isNetworkAvailable(context)) {
            callBackError(1140);
            return false;
        }
        //评测文本检测
        try {
            JSONObject contentJo = new JSONObject(content);
            // optString returns an empty string for a missing key, so a missing or empty text both
            // give 1115; content that is not a JSON object gives 4004.
            String text = contentJo.optString("text");
            if (TextUtils.isEmpty(text)) {
                callBackError(1115);
                return false;
            }
        } catch (JSONException jsonException) {
            Log.d(LOG_TAG, "content json e:" + jsonException);
            callBackError(4004);
            return false;
        }
        return true;
    }

    /**
     * 离线模式下 引擎是否初始化
     */
    private boolean isLocalReady() {
        // Readiness is tracked per language: a ready Chinese engine says nothing about other
        // languages, and every non-Chinese language shares one flag.
        if (languageType == TalLanguageType.LANG_TYPE_ZH) {
            return zhLocalReady;
        } else {
            return otherLocalReady;
        }
    }

    /**
     * 离线模式下引擎是否可用，必须在 isLocalReady 后才有判断意义
     */
    private boolean isAvailable() {
        // assessReady is assigned only in assessBuild.
        return isLocalReady() && assessReady;
    }

    private void setLocalStatus(boolean status) {
        if (languageType == TalLanguageType.LANG_TYPE_ZH) {
            zhLocalReady = status;
        } else {
            otherLocalReady = status;
        }
    }

    private boolean zhLocalReady;

    private boolean otherLocalReady;

    private boolean modelCheck(String modelPath) {
        // Reports 4005 to the listener itself. Only existence is checked, so a directory also
        // passes.
        if (TextUtils.isEmpty(modelPath)) {
            callBackError(4005);
            return false;
        }
        File modelPathFile = new File(modelPath);
        if (!modelPathFile.exists()) {
            callBackError(4005);
            return false;
        }
        return true;
    }

    public String DetectOOV(String oovText) {
        TalSpeechLog.d(LOG_TAG, "DetectOOV oovWord:" + oovText);
        // Works only offline with a ready engine; otherwise 4006 is reported and an empty string
        // returned.
        if (!TalConstants.isOfflineMode() || !isLocalReady()) {
            callBackError(4006);
            return "";
        }
        return evalEngine.detectOOV(oovText);
    }

    public void unRegisterAssessListener() {
        TalSpeechLog.i(LOG_TAG, "unRegisterAssessListener()");
        // Clearing initCallback as well means a background createLocalEngine that finishes later
        // reports to nobody.
        this.evaluatorListener = null;
        this.initCallback = null;
        if (engine != null) {
            engine.setListener(null);
        }
    }

    private static class AssessClientInner {
        private static TalAssessClient instance = new TalAssessClient();
    }
}
