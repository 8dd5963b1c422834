/*
 * A singleton that runs scoring in two stages. initCopyAndAuth copies the model and starts the
 * licence check, and only a granted licence loads the local Chinese engine. The flags authorised
 * and engineReady record those outcomes, and startEvalOffline refuses to start unless both are
 * set. Each evaluation stores its recording path, registers a fresh SDK listener on the shared
 * client and forwards volume, partial and final results to the single AilabResultListener. Every
 * failure goes through error, which logs it and passes the code on. releaseEngine clears
 * engineReady, so initCopyAndAuth must run again before the next evaluation.
 */
package com.garrora.gongyi.sdk.ailab;

import android.content.Context;
import android.content.res.AssetManager;

import com.garrora.gongyi.sdk.ailab.entity.TalEnterParams;
import com.garrora.gongyi.sdk.common.context.Applications;
import com.garrora.gongyi.sdk.common.util.Logger;
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil;
import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.client.TalAssessClient;
import com.garrora.speech.client.TalAuthClient;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;
import com.garrora.speech.entity.TalSdkParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offline read-aloud scoring through the speech SDK: copies the engine model out of the assets,
 * passes the SDK's licence check, loads the local engine and scores a recording of one text.
 */
public final class AiLabUtils {
    private static final String TAG = "AiLabUtils";
    private static final String MODEL_ASSET_DIR = "ailab_model";
    // Credentials of the speech SDK account (placeholders, like the Bugly app id).
    private static final String APP_ID = "YOUR_SPEECH_APP_ID";
    private static final String APP_KEY = "YOUR_SPEECH_APP_KEY";
    private static final String ACCESS_ID = "YOUR_SPEECH_ACCESS_ID";
    private static final String ACCESS_KEY = "YOUR_SPEECH_ACCESS_KEY";
    /**
     * Created eagerly; every caller shares the flags, the listener and the record path below.
     */
    private static final AiLabUtils instance = new AiLabUtils();

    /**
     * Holds one listener at a time: setting another replaces it, and with null, events are only
     * logged.
     */
    private AilabResultListener listener;
    /**
     * authorised and engineReady both start false and are set only from the SDK callbacks;
     * startEvalOffline checks both.
     */
    private boolean authorised;
    private boolean engineReady;
    /**
     * Path of the latest recording, handed to onAssessResults together with the score.
     */
    private String recordPath;

    private AiLabUtils() {
    }

    public static AiLabUtils getInstance() {
        return instance;
    }

    public void setAiLibListener(AilabResultListener listener) {
        this.listener = listener;
    }

    public String getRecordPath() {
        return recordPath;
    }

    /** Copies the model and asks for the licence; with a licence the engine is loaded. */
    public void initCopyAndAuth(boolean showInit) {
        Context context = Applications.context();
        try {
            TalAssessClient.getInstance().init(context);
        } catch (LinkageError e) {
            // The engine's native library is not on this device; the licence check below still runs.
            Logger.e(TAG, "engine library missing: " + e.getMessage());
        }
        // Copied before the licence check, so the path is ready when onSuccess loads the engine; a
        // failed copy still returns the directory path.
        String modelPath = copyModel(context);
        // evalInit fires before the licence result, and only when the caller asks for it.
        if (showInit && listener != null) {
            listener.evalInit();
        }
        try {
            TalAuthClient.getInstance().startAuthPaas(
                    new TalSdkParams(APP_ID, APP_KEY, ACCESS_ID, ACCESS_KEY),
                    new TalAuthCallback() {
                        @Override
                        public void onSuccess() {
                            authorised = true;
                            // The engine is loaded only after a granted licence, from inside the
                            // SDK callback.
                            createEngine(modelPath);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            authorised = false;
                            error(code, msg);
                        }
                    });
        } catch (LinkageError e) {
            // The licence library is not on this device: the check refuses.
            authorised = false;
            // Reported through error like an SDK failure, with the exception text appended to the
            // message.
            error(10001, "授权失败：" + e.getMessage());
        }
    }

    private void createEngine(String modelPath) {
        // Loads the engine from the copied model directory; evalInitSuccess is the signal that
        // startEvalOffline may be called.
        TalAssessClient.getInstance().createLocalEngine(modelPath, TalLanguageType.LANG_TYPE_ZH,
                new TalInitLocalCallback() {
                    @Override
                    public void onSuccess() {
                        engineReady = true;
                        if (listener != null) {
                            listener.evalInitSuccess();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        engineReady = false;
                        error(code, msg);
                    }
                });
    }

    /** Records and scores the reading of text; the recording is saved at wavPath. */
    public void startEvalOffline(String text, String wavPath, boolean supportRepeat) {
        // Both stages must have succeeded; otherwise the listener gets error 4006 and nothing is
        // recorded.
        if (!authorised || !engineReady) {
            error(4006, "评测引擎未就绪");
            return;
        }
        // Stored before the start so onAssessResults can report which file holds this recording; a
        // later call overwrites it.
        recordPath = wavPath;
        TalEvalParams params = new TalEvalParams();
        params.saveFilePath = wavPath;
        TalAssessClient client = TalAssessClient.getInstance();
        // A rejected parameter set ends the call here, before any listener is set or evalStart is
        // sent.
        if (!client.assessSetParam(params)) {
            return;
        }
        // A new listener on each call replaces the previous one on the shared client; results
        // reach whichever AilabResultListener is set when they arrive.
        client.setAssessListener(new TalEvaluatorListener() {
            @Override
            public void onAssessInitialLocalEngine() {
            }

            @Override
            public void onVolumeUpdate(int volume) {
                if (listener != null) {
                    listener.evalVolumeChange(volume);
                }
            }

            @Override
            public void onAssessPartialResults(String result) {
                if (listener != null) {
                    listener.onAssessPartialResults(result);
                }
            }

            @Override
            public void onAssessResults(String result) {
                if (listener != null) {
                    listener.onAssessResults(result, recordPath);
                }
            }

            @Override
            public void onStopListening() {
            }

            @Override
            public void onAssessError(int code, String msg) {
                error(code, msg);
            }
        });
        // The text and the repeat flag reach the SDK as Gson JSON of TalEnterParams, keyed by its
        // field names.
        TalEnterParams enter = new TalEnterParams();
        enter.text = text;
        enter.support_repeat = supportRepeat;
        client.assessStartListening(GsonUtil.GsonString(enter));
        // evalStart is sent only after listening has been requested from the client.
        if (listener != null) {
            listener.evalStart();
        }
    }

    /** Ends the recording; the score follows through onAssessResults. */
    public void stopAilab() {
        // engineReady is left set, so another evaluation can start without initialising again.
        TalAssessClient.getInstance().assessStopListening();
    }

    public void releaseEngine() {
        TalAssessClient.getInstance().assessRelease();
        // authorised stays true, but startEvalOffline refuses until an engine is loaded again.
        engineReady = false;
    }

    /**
     * Every failure path ends here: the error is logged, then passed on if a listener is set.
     */
    private void error(int code, String message) {
        Logger.e(TAG, "code=" + code + " " + message);
        if (listener != null) {
            listener.evalError(code, message);
        }
    }

    /** Copies assets/ailab_model/ to the files directory once; returns that directory. */
    private static String copyModel(Context context) {
        // Model files go to filesDir/ailab_model, the same relative name as the assets folder.
        File dir = new File(context.getFilesDir(), MODEL_ASSET_DIR);
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(MODEL_ASSET_DIR);
            if (names != null) {
                dir.mkdirs();
                for (String name : names) {
                    File target = new File(dir, name);
                    // Existing files are kept, so each file is copied once; a file removed after a
                    // failed copy is copied again on the next call.
                    if (target.exists()) {
                        continue;
                    }
                    try (InputStream in = assets.open(MODEL_ASSET_DIR + "/" + name);
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } catch (IOException e) {
                        // The partial file is deleted so the exists() check does not skip it next
                        // time; rethrowing ends the loop for the remaining files.
                        target.delete();
                        throw e;
                    }
                }
            }
        } catch (IOException e) {
            // A failed copy is only logged; the directory path is returned anyway.
            Logger.e(TAG, "model copy failed: " + e.getMessage());
        }
        return dir.getAbsolutePath();
    }
}
