/*
 * Runs one speech-assessment session: it either reads 16 kHz PCM from the device microphone on its
 * own capture thread or takes caller-fed buffers, passes each chunk to a SpeechEncoder, and relays
 * the encoder's callbacks to the listener on the main thread through a Handler keyed by integer
 * codes. start2 runs createSaveDir, prepare, initBuffer and startEngine in that order, while
 * startWithCustomRecord skips AudioRecord setup and expects feedData calls followed by stop. The
 * flags recording, cancelled, hasError and resultReceived are shared by the caller, the capture
 * thread and the handler. They decide whether the last chunk is encoded as final, whether finish
 * is called and whether the result timeout is armed. In offline mode each result or error also
 * triggers an upload through FlowClient.
 */
package com.garrora.speech.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalEvaluatorListenerWithPCM;
import com.garrora.speech.Interface.TalHttpCallbackListener;
import com.garrora.speech.asr.EvalEngineWrapper;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.network.FlowClient;
import com.garrora.speech.speechrecognizer.TalConstants;
import com.garrora.speech.speechrecognizer.TalPCMFormat;
import com.garrora.speech.speechrecognizer.TalResultCode;
import com.garrora.speech.util.NetworkUtils2;
import com.garrora.speech.util.StoragePaths;
import com.garrora.speech.util.StreamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用内部录音机录制评测
 *
 */
public class AudioRecorder {
    /**
     * Supplies both the AudioFormat encoding and the bytes-per-frame value that initBuffer uses to
     * round the capture buffer.
     */
    private static final TalPCMFormat pcmFormat = TalPCMFormat.PCM_16BIT;
    private TalEvaluatorListener listener;
    /**
     * Passed straight to AudioRecord; setChannelConfig also derives the stereo flag from it.
     */
    private int channelConfig = 1;
    /**
     * prepare replaces this starting value through updateFrameSize before any buffer is sized. It
     * is both the rounding unit, in frames, for the capture buffer and the position-notification
     * period given to AudioRecord.
     */
    private int frameSize = 128 * 20;
    /**
     * In microphone mode this is the rounded capture size in bytes; in custom mode feedData
     * overwrites it with the size of each fed chunk.
     */
    private int bufferSize;
    private AudioRecord audioRecord = null;
    private byte[] buffer;
    private EvalEngineWrapper offlineAsr;
    private Map<String, String> evalParams = new HashMap<>();
    private boolean stopped;
    /**
     * The capture thread polls this in its read loop, so setting it false from stop, cancel or
     * handleTimeout ends the loop.
     */
    private volatile boolean recording = false;
    private boolean cancelled = false;
    private boolean hasError = false;
    private boolean customRecord = false;
    private SpeechEncoder encoder;
    /**
     * Set by handleResult; once true, later results are not passed on, and stop and the capture
     * thread skip the final encode.
     */
    private boolean resultReceived; //是否收到结果
    private Context context;
    private boolean stereo = false; //是否为立体声模式

    public AudioRecorder(Context context) {
        this.context = context;
    }

    // region Inner Method

    private Handler handler = new Handler(Looper.getMainLooper()) {

        // Runs on the main thread, so encoder and capture-thread events reach the listener there.
        // The codes are 208 for an error bundle, 204 for partial text, 206 for final text, 202 for
        // an Integer volume, 303 for the result timeout and 200 for the start of capture.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 208:
                    handleError(msg);
                    break;
                case 204:
                    handlePartial(msg);
                    break;
                case 206:
                    handleResult(msg);
                    break;
                case 202:
                    handleVolume(msg);
                    break;
                case 303:
                    handleTimeout();
                    break;
                case 200:
                    handleInit();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Carries the payload in the message data Bundle; only code 208 uses it, with the keys "code"
     * and "msg" that handleError reads back.
     */
    private void postBundle(int what, Bundle obj) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.setData(obj);
            handler.sendMessage(message);
        }
    }

    /**
     * Carries the payload in msg.obj; the receiving handler casts it to String or int, so the
     * object type must match the code.
     */
    private void postObject(int what, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    private void handleError(Message msg) {
        TalSpeechLog.i("TalAudioRecordPro", "errorHandle");
        int errorCode = msg.getData().getInt("code");
        String desc = msg.getData().getString("msg");
        // Set before stopHandle so the capture thread, on leaving its loop, skips the final encode
        // and the finish call.
        hasError = true;
        stopHandle();
        if (listener != null) {
            listener.onAssessError(errorCode, desc);
        }
        TalConstants.setTaskStatus(false);
        if (TalConstants.isOfflineMode()) {
            // In offline mode the stored result JSON is uploaded even after an error.
            uploadData(TalConstants.getResultJson());
        }
    }

    /**
     * Nothing is sent without a network. The saved recording is uploaded only when the server answers
     * 2000000 and the device is still connected.
     */
    private void uploadData(String content) {
        boolean networkAvailable = NetworkUtils2.isNetworkAvailable(context);
        if (!networkAvailable) {
            TalSpeechLog.i("TalAudioRecordPro", "flow data is failure ,because network is unavailable");
            return;
        }
        // The reference text given through putParam; this is null if "assess_ref" was never put.
        String to = evalParams.get("assess_ref");
        // Falls back to an empty string when no global evaluation params exist.
        String userInfo = TalConstants.getEvalParams() != null ? TalConstants.getEvalParams().userInfo : "";
        Map<String, String> json = FlowClient.buildEvalParams(to, content, userInfo);
        FlowClient.postEvaluation(json, new TalHttpCallbackListener() {
            @Override
            public void onFinish(int code) {
                if (code == 2000000 && NetworkUtils2.isNetworkConnected(context)) {
                    String localSavePath = TalConstants.getLocalSavePath();
                    FlowClient.uploadFlowFile(localSavePath);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.d("TalAudioRecordPro", "flow data occur Exception: ", e);
            }
        });
    }

    private void prepare(boolean isCustomRecord) {
        // Must be true before the capture thread starts, otherwise its loop exits at once.
        recording = true;
        hasError = false;
        resultReceived = false;
        customRecord = isCustomRecord;
        // Must run before initBuffer, because frameSize sets how the buffer is rounded.
        updateFrameSize();
    }

    /**
     * The message text comes from TalResultCode. This is used for 1105 when capture fails to start
     * and for 1143 on timeout.
     */
    private void notifyError(int errCode) {
        if (listener != null) {
            listener.onAssessError(errCode, TalResultCode.getMsg(errCode));
        }
    }

    private void handlePartial(Message msg) {
        String partial = (String) msg.obj;
        if (listener != null) {
            listener.onAssessPartialResults(partial);
        }
    }

    private void handleResult(Message msg) {
        TalSpeechLog.i("TalAudioRecordPro", "resultHandle");

        String result = (String) msg.obj;
        // Only the first result reaches the listener. Every result still stops the session and, in
        // offline mode, is uploaded.
        if (!resultReceived) {
            if (listener != null) {
                listener.onAssessResults(result);
            }
        }
        resultReceived = true;
        stopHandle();
        if (TalConstants.isOfflineMode()) {
            uploadData(result);
        }
    }

    private void handleVolume(Message msg) {
        // Unboxes the Integer posted by the encoder's onVolumeUpdate.
        int volume = (int) msg.obj;
        if (listener != null) {
            listener.onVolumeUpdate(volume);
        }
    }

    private void handleInit() {
        if (listener != null) {
            listener.onAssessInitialLocalEngine();
        }
    }

    private void createSaveDir() {
        StoragePaths.makeDirs(StoragePaths.getSaveDir());
    }

    private void startEngine() {
        // Quits any earlier encoder so that only one SpeechEncoder thread serves a session.
        quitEncoder();
        // 编码线程的回调转发到主线程处理
        encoder = new SpeechEncoder(evalParams, new TalEvaluatorListener() {
            @Override
            public void onAssessError(int errorCode, String desc) {
                Bundle bundle = new Bundle();
                bundle.putInt("code", errorCode);
                bundle.putString("msg", desc);
                postBundle(208, bundle);
            }

            @Override
            public void onAssessInitialLocalEngine() {
            }

            @Override
            public void onAssessPartialResults(String partial) {
                postObject(204, partial);
            }

            @Override
            public void onAssessResults(String result) {
                // The task status is cleared on the encoder's thread before the result is queued
                // for the main thread.
                TalConstants.setTaskStatus(false);
                postObject(206, result);
            }

            // Calls the listener directly rather than through the handler, so this callback runs
            // on the encoder's thread.
            @Override
            public void onStopListening() {
                if (listener != null) {
                    listener.onStopListening();
                }
                TalConstants.setTaskStatus(false);
            }

            @Override
            public void onVolumeUpdate(int volume) {
                postObject(202, Integer.valueOf(volume));
            }
        }, bufferSize, offlineAsr);
        // In custom mode there is no AudioRecord: the start time is marked here and data arrives
        // through feedData.
        if (customRecord) {
            encoder.markTime(1, System.currentTimeMillis());
            encoder.start();
        } else {
            // On failure startRecording has already released the recorder and reported 1105, so
            // the encoder is never started.
            boolean bRet = startRecording();
            if (bRet) {
                try {
                    encoder.start();
                    // AudioRecord then notifies the encoder on its notify handler every frameSize
                    // frames.
                    audioRecord.setRecordPositionUpdateListener(encoder, encoder.getNotifyHandler());
                    audioRecord.setPositionNotificationPeriod(frameSize);
                } catch (Exception e) {
                    TalSpeechLog.d("TalAudioRecordPro", "start e:" + e);
                }
            }
        }
    }

    private void initBuffer() {
        cancelled = false;
        // The minimum is queried for 16000 Hz and the current channel configuration.
        bufferSize = AudioRecord.getMinBufferSize(16000, channelConfig,
                pcmFormat.getAudioFormat());

        // 根据音频参数计算真正需要使用的recordBuffSize的大小
        int bytesPerFrame = pcmFormat.getBytesPerFrame(); // 每帧字节数
        int frameCount = bufferSize / bytesPerFrame;

        // Rounds frameCount up to a whole multiple of frameSize. For example, with a minimum of
        // 1280 bytes and 2 bytes per frame, frameCount is 640; with frameSize 4096 it becomes 640
        // + 3456 = 4096 frames, that is 8192 bytes.
        if ((frameCount % frameSize) != 0) { // 不是frameSize的整数倍
            // 向上取整
            frameCount += (frameSize - (frameCount % frameSize));
        }

        TalSpeechLog.i("TalAudioRecordPro", "mBufferSize:" + bufferSize);
        bufferSize = frameCount * bytesPerFrame;

        // Audio source 1 is the microphone, and the buffer size is the rounded value rather than
        // the platform minimum.
        audioRecord = new AudioRecord(1, 16000, channelConfig,
                pcmFormat.getAudioFormat(), bufferSize);
        // A single array is reused for every read on the capture thread.
        buffer = new byte[bufferSize];

    }

    private void updateFrameSize() {
        // 离线模式每次送入2560字节，在线模式每次送入4096字节
        frameSize = TalConstants.isOfflineMode() ? 2560 : 4096;
    }

    private void quitEncoder() {
        // Uses quitSafely on API 18 and above, so messages already due are handled before the
        // thread ends; older versions quit at once.
        try {
            if (encoder == null)
                return;
            if (Build.VERSION.SDK_INT >= 18) {
                encoder.quitSafely();
            } else {
                encoder.quit();
            }
        } catch (Exception ex) {
            Log.d("TalAudioRecordPro", "quit e:" + ex);
        }
    }

    /**
     * On success this spawns the capture thread and returns true at once; from then on that thread
     * owns stopping and releasing the AudioRecord.
     */
    private boolean startRecording() {
        try {
            audioRecord.startRecording();
        } catch (Exception ex) {
            TalSpeechLog.d("TalAudioRecordPro", "startRecord e " + ex.getMessage());
            audioRecord.release();
            audioRecord = null;
            recording = false;
            TalConstants.setTaskStatus(false);
            notifyError(1105);
            return false;
        }

        if (handler != null) {
            // Clears any result timeout left from an earlier session.
            handler.removeMessages(303);
        }

        new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                encoder.markTime(1, System.currentTimeMillis());

                // Code 200 makes the main thread call onAssessInitialLocalEngine.
                if (handler != null)
                    handler.sendEmptyMessage(200);


                TalSpeechLog.i("TalAudioRecordPro", "startRecord");
                byte[] lBuffer = null;
                byte[] rBuffer = null;
                byte[] lastData = null;
                // Each read blocks until data is ready, so the loop only checks recording between
                // reads.
                while (recording) {
                    if (audioRecord != null) {
                        int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);

                        if (bufferReadResult > 0) {
                            // The channel buffers are allocated once, on the first positive read,
                            // each half of bufferSize.
                            if (lBuffer == null) {
                                if (stereo) {
                                    lBuffer = new byte[bufferSize / 2];
                                    rBuffer = new byte[bufferSize / 2];
                                }
                            }
                            if (stereo) {
                                StreamUtil.splitStereo(buffer, lBuffer, rBuffer, bufferReadResult);
                                // 立体声模式读到的数据是正常音频数据的两倍，此处转换为音频数据大小
                                bufferReadResult = lBuffer.length;
                                lastData = lBuffer;
                                encoder.encode(lBuffer, bufferReadResult, false);
                            } else {
                                lastData = buffer;
                                encoder.encode(buffer, bufferReadResult, false);
                            }
                            // 句中编码
                            if (listener instanceof TalEvaluatorListenerWithPCM) {
                                ((TalEvaluatorListenerWithPCM) listener).onRecordPCMData(lastData, bufferReadResult);
                            }
                        }
                    }
                }
                // 结束非句中断点编码
                if (!cancelled && !hasError && !resultReceived && audioRecord != null) {
                    // When the session ended normally (not cancelled, failed or already answered),
                    // one more read is encoded with the final flag set and the end time is marked.
                    int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
                    if (bufferReadResult > 0) {
                        byte[] data;
                        if (stereo) {
                            StreamUtil.splitStereo(buffer, lBuffer, rBuffer, bufferReadResult);
                            data = lBuffer;
                            if (data != null) {
                                bufferReadResult = data.length;
                            } else {
                                data = lastData;
                            }
                        } else {
                            data = buffer;
                        }
                        encoder.encode(data, bufferReadResult, true);
                        encoder.markTime(2, System.currentTimeMillis());
                    }
                }
                // The recorder is stopped and released on this thread, and the field is cleared so
                // that later code sees no recorder.
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord = null;
                    } catch (Exception e) {
                        Log.d("TalAudioRecordPro", "stop e:" + e);
                    }
                }
                stopped = true;
                TalSpeechLog.d("TalAudioRecordPro", "sendStopMsg:cancel" + cancelled + ",error=" + hasError + ",result=" + resultReceived);
                // On a normal end the encoder is finished and the 303 timeout is armed for
                // getResultTimeOut milliseconds; otherwise the timeout is cleared, the offline
                // engine is reset and the task status is cleared.
                if (!cancelled && !hasError && !resultReceived) {
                    encoder.finish();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(303, TalConstants.getResultTimeOut());
                    }
                } else {
                    if (handler != null) {
                        handler.removeMessages(303);
                    }
                    if (TalConstants.isOfflineMode()) {
                        if (offlineAsr != null) {
                            offlineAsr.reset();
                        }
                    }
                    TalConstants.setTaskStatus(false);
                }


            }
        }.start();
        return true;
    }

    /**
     * Called on the main thread after a result or an error; removing 303 keeps a late timeout from
     * reporting 1143.
     */
    private void stopHandle() {
        TalSpeechLog.d("TalAudioRecordPro", "stopHandle");
        stop();
        if (TalConstants.isOfflineMode()) {
            if (offlineAsr != null) {
                offlineAsr.reset();
            }
        }
        if (handler != null) {
            handler.removeMessages(303);
        }
    }

    private void handleTimeout() {
        // Reports 1143 only when no result has arrived by the time the delayed message fires.
        if (!resultReceived) {
            recording = false;
            notifyError(1143);
        }
    }
    // endregion

    // region Public Method

    /**
     * 取消评测，不做数据上传
     */
    public void cancel() {
        // Setting cancelled first makes the capture thread skip the final encode and finish. In
        // microphone mode that thread does the cleanup, while custom mode has no thread, so it is
        // done here.
        cancelled = true;
        recording = false;
        if (encoder != null) {
            encoder.cancel();
        }
        if (customRecord) {
            quitEncoder();
            if (TalConstants.isOfflineMode()) {
                if (offlineAsr != null) {
                    offlineAsr.reset();
                }
            }
            TalConstants.setTaskStatus(false);
        }
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        // Only CHANNEL_IN_STEREO turns on channel splitting. Call this before start2, because
        // initBuffer reads channelConfig.
        if (this.channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
            this.stereo = true;
        } else {
            this.stereo = false;
        }
    }

    public void setListener(TalEvaluatorListener listener) {
        this.listener = listener;
    }

    public void setOfflineAsr(EvalEngineWrapper offlineAsr) {
        this.offlineAsr = offlineAsr;
    }

    /**
     * The map is passed to SpeechEncoder at startEngine, and uploadData reads "assess_ref" from
     * it. Putting a key again overwrites its value.
     */
    public void putParam(String key, String value) {
        evalParams.put(key, value);
    }

    // Custom Record only
    public void feedData(byte[] recordBuffer, int size) {
        bufferSize = size;
        // Chunks are ignored when size is zero or less, before an encoder exists, or after stop or
        // cancel. Each accepted chunk is followed by the periodic notification that AudioRecord
        // would send in microphone mode.
        boolean isAvailable = size > 0 && (encoder != null) && recording;
        if (isAvailable) {
            encoder.encode(recordBuffer, size, false);
            encoder.onPeriodicNotification(null);
        }
    }

    public void start2() {
        TalSpeechLog.i("TalAudioRecordPro", "start");
        createSaveDir();
        // The order matters: prepare sets frameSize before initBuffer, and initBuffer creates the
        // recorder that startEngine starts.
        prepare(false);
        initBuffer();
        startEngine();
    }

    public void startWithCustomRecord() {
        TalSpeechLog.d("TalAudioRecordPro", "start with record:");
        // Any exception here is logged and not rethrown, so the caller gets no error signal.
        try {
            createSaveDir();
            prepare(true);
            startEngine();
        } catch (Exception e) {
            Log.d("TalAudioRecordPro", "startWithCustom e:" + e);
        }
    }

    public void stop() {
        TalSpeechLog.i("TalAudioRecordPro", "stop");
        long curUtc = System.currentTimeMillis();

        // In microphone mode this only clears recording, and the capture thread does the final
        // read. In custom mode a 2-byte zero chunk is encoded as the final chunk unless the
        // session was cancelled or failed, and finish is called either way.
        if (!resultReceived) {
            if (customRecord) {
                if (encoder != null) {
                    byte[] data = new byte[2]; // 空数据
                    if (!cancelled && !hasError) {
                        encoder.encode(data, data.length, true);
                        encoder.markTime(2, System.currentTimeMillis());
                    }
                    encoder.finish();
                }
            }
        }
        recording = false;
    }
    // endregion

}
