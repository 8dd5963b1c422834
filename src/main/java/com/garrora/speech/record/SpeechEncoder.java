/*
 * encode turns each recorded chunk into a numbered task; before start creates the worker handler,
 * tasks wait in pending and are then posted in arrival order, after the WAV file is opened. On the
 * worker, process saves each chunk, updates the volume that onPeriodicNotification reports, and
 * sends the chunk to the socket in online mode or else to the offline engine. The first
 * end-of-stream task sets finalDone, and every later task is dropped. finish forces such a task if
 * none came, closes the WAV and reports the stop; cancel drops queued work and only closes the
 * file.
 */
package com.garrora.speech.record;

import android.media.AudioRecord;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.speech.Interface.TalCallbackSocket;
import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.asr.EvalEngineWrapper;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalTaskEntity;
import com.garrora.speech.network.TalWebSocketManager;
import com.garrora.speech.speechrecognizer.TalConstants;
import com.garrora.speech.speechrecognizer.TalResultCode;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Works through the recorded chunks on its own thread: saves them (the raw PCM file and a WAV at
 * the save path), measures the volume, and hands them to the offline engine or to the assessment
 * socket, whose answers become partial and final results.
 */
class SpeechEncoder extends PcmSaveThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final String TAG = "TalSpeechEncoder";
    private final TalEvaluatorListener listener;
    private final EvalEngineWrapper offlineAsr;
    /**
     * Chunks that arrive before start; guarded by this object's lock.
     */
    private final List<TalTaskEntity> pending = new ArrayList<>();
    private Handler workHandler;
    private int index;
    private volatile int volume;
    /**
     * Set by cancel from any thread and checked on the worker and in the socket callback, so it is
     * volatile.
     */
    private volatile boolean cancelled;
    private boolean finalDone;
    private long startTime;
    private long endTime;

    private final TalCallbackSocket socketCallback = new TalCallbackSocket() {
        @Override
        public void onResult(String message) {
            // After cancel, answers still arriving from the socket are ignored.
            if (cancelled) {
                return;
            }
            // The server marks its last answer with the action "finish".
            if ("finish".equals(action(message))) {
                listener.onAssessResults(message);
            } else {
                listener.onAssessPartialResults(message);
            }
        }
    };

    SpeechEncoder(Map<String, String> evalParams, TalEvaluatorListener listener, int bufferSize,
                  EvalEngineWrapper offlineAsr) {
        super(TAG);
        this.listener = listener;
        this.offlineAsr = offlineAsr;
    }

    @Override
    public synchronized void start() {
        super.start();
        // The handler is created and pending is flushed under the same lock that encode takes, so
        // no chunk can land in pending after the flush.
        workHandler = new Handler(getLooper());
        // Posted before the flushed chunks, so the file is open before their first write.
        workHandler.post(() -> {
            try {
                fileHelper.open(TalConstants.getLocalSavePath());
            } catch (IOException e) {
                Log.d(TAG, "open wav e:" + e);
            }
        });
        for (TalTaskEntity task : pending) {
            post(task);
        }
        pending.clear();
    }

    Handler getNotifyHandler() {
        return workHandler;
    }

    void markTime(int type, long time) {
        if (type == 1) {
            startTime = time;
        } else {
            endTime = time;
        }
    }

    /**
     * The chunk is copied, so the caller may reuse its buffer.
     */
    synchronized void encode(byte[] data, int size, boolean eof) {
        if (cancelled || size <= 0) {
            return;
        }
        // index numbers the chunks from 0 in the order encode was called.
        TalTaskEntity task = new TalTaskEntity(data, size, eof, index++);
        if (workHandler == null) {
            pending.add(task);
        } else {
            post(task);
        }
    }

    /**
     * No more audio: ends the assessment if no last chunk came, completes the WAV file.
     */
    synchronized void finish() {
        // Never started: there is nothing to finish, and onStopListening is not called.
        if (workHandler == null) {
            return;
        }
        workHandler.post(() -> {
            if (!finalDone && !cancelled) {
                // The empty final task makes process send the end action online, or ask the engine
                // for its final result offline.
                process(new TalTaskEntity(new byte[0], 0, true, index));
            }
            closeWav();
            TalSpeechLog.i(TAG, "audio ms:" + (endTime - startTime));
            listener.onStopListening();
        });
    }

    synchronized void cancel() {
        cancelled = true;
        pending.clear();
        if (workHandler != null) {
            // Drops chunks that are queued but not yet processed; the WAV is still closed, so its
            // header matches what was written.
            workHandler.removeCallbacksAndMessages(null);
            workHandler.post(this::closeWav);
        }
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        if (!cancelled) {
            listener.onVolumeUpdate(volume);
        }
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    private void post(TalTaskEntity task) {
        workHandler.post(() -> process(task));
    }

    private void process(TalTaskEntity task) {
        if (cancelled || finalDone) {
            return;
        }
        byte[] data = task.getData();
        int size = task.getReadSize();
        if (size > 0) {
            saveData(data, size);
            try {
                fileHelper.write(data, size);
            } catch (IOException e) {
                Log.d(TAG, "write wav e:" + e);
            }
            volume = volumeOf(data, size);
        }
        // Once this is true, process returns at its first check for every later task.
        finalDone = task.isEof();
        if (TalConstants.isOnlineMode()) {
            TalWebSocketManager socket = TalWebSocketManager.getInstance();
            if (size > 0) {
                // Sends a copy of the first size bytes; the empty final task sends nothing here.
                socket.sendData(Arrays.copyOf(data, size), socketCallback);
            }
            if (finalDone) {
                socket.sendData("{\"action\":\"end\"}", socketCallback);
            }
        } else if (offlineAsr != null) {
            String result = offlineAsr.evaluate(data, size, finalDone);
            if (!finalDone) {
                if (!TextUtils.isEmpty(result)) {
                    listener.onAssessPartialResults(result);
                }
            } else if (TextUtils.isEmpty(result)) {
                int code = offlineAsr.getLastError();
                listener.onAssessError(code, TalResultCode.getMsg(code));
            } else {
                TalConstants.setResultJson(result);
                listener.onAssessResults(result);
            }
        }
    }

    private void closeWav() {
        try {
            fileHelper.close(16000, 1);
        } catch (IOException e) {
            Log.d(TAG, "close wav e:" + e);
        }
    }

    private static String action(String message) {
        try {
            return new JSONObject(message).optString("action");
        } catch (Exception e) {
            // A message that does not parse gives an empty action, so it is reported as a partial
            // result.
            return "";
        }
    }

    /**
     * Loudness of 16-bit little-endian PCM in dB of its RMS, 0 to 90.
     */
    private static int volumeOf(byte[] data, int size) {
        long sum = 0;
        for (int i = 0; i + 1 < size; i += 2) {
            // Low byte unsigned, high byte sign-extended: the bytes 0x18 and 0xFC give 0xFC18,
            // which is -1000.
            int sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += (long) sample * sample;
        }
        // An odd last byte is skipped; with size 1 the loop never runs, the divisor is 1, and the
        // result is 0.
        double rms = Math.sqrt(sum / (double) Math.max(1, size / 2));
        // An rms below 1 returns 0, so log of 0 is never taken; a steady ±1000 gives
        // 20·log10(1000) = 60, and full scale, 32768, gives about 90.
        return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
    }
}
