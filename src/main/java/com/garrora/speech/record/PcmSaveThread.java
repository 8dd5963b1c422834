/*
 * Creates a temporary .pcm file in the save directory on construction, then appends raw PCM chunks
 * to it through one background executor rather than on the HandlerThread itself. The file, the
 * helper and the executor are static, so all instances share them, and each new instance points
 * later writes at a new file.
 */
package com.garrora.speech.record;

import android.os.HandlerThread;
import android.util.Log;

import com.garrora.speech.util.FileHelper;
import com.garrora.speech.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PcmSaveThread extends HandlerThread {

    /**
     * Each queued write reads this field when it runs, not when it is queued.
     */
    private static File currentFile;
    protected static FileHelper fileHelper;
    /**
     * With a single worker thread, chunks are written one at a time in the order they were queued.
     */
    private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    private void init() {
        fileHelper = new FileHelper();
        createTempFile(".pcm");
    }

    public PcmSaveThread(String name) {
        super(name);
        init();
    }


    /**
     * 创建目录和临时文件
     *
     * @param suffix 文件的后缀名
     * @return 创建的临时文件
     */
    private File createTempFile(final String suffix) {
        File sampleDir = new File(StoragePaths.getSaveDir());
        try {
            if (!sampleDir.exists()) {
                sampleDir.mkdirs();
                Log.i("TalBaseEncodeThread", "startRecording ,mkdirs!");
            }
        } catch (SecurityException v) {
            Log.i("TalBaseEncodeThread", "startRecording, mkdirs error = " + v);
        }
        // When the save directory is not writable, the fixed fallback path is used instead.
        if (!sampleDir.canWrite()) {
            Log.i("TalBaseEncodeThread", "startRecording, sampleDir can not write !");
            sampleDir = new File("/sdcard/SD_CARD");
            Log.i("TalBaseEncodeThread", "startRecording, new sdcard");
        }
        try {
            // Produces a unique file name that starts with "fileRecording" and ends with the
            // suffix; on IOException the field keeps its earlier value.
            currentFile = File.createTempFile("fileRecording", suffix, sampleDir);
            // Makes the file readable by everyone, not only the owner.
            boolean bResult = currentFile.setReadable(true, false);
            if (!bResult) {
                Log.i("TalBaseEncodeThread", "setReadable, false ");
            }
        } catch (IOException e) {
            Log.i("TalBaseEncodeThread", "startRecording, error = " + e.toString());
        }

        return currentFile;
    }

    /**
     * Writes are queued on a single background thread, so chunks are appended in call order.
     * The array is copied, so the caller may reuse it once this method returns.
     */
    protected synchronized void saveData(byte[] buffer, int size) {
        // The whole array is copied even though only size bytes are written; a size larger than
        // the array makes the write fail, and that failure is only logged.
        final byte[] data = buffer.clone();
        final int length = size;

        writeExecutor.execute(new Runnable() {

            @Override
            public void run() {
                OutputStream owStream = null;
                try {
                    // Each chunk opens the file in append mode and closes it again, so nothing
                    // stays open between writes.
                    owStream = new FileOutputStream(currentFile, true);
                    owStream.write(data, 0, length);

                    owStream.flush();
                    owStream.close();
                } catch (Exception e) {
                    Log.e("TalBaseEncodeThread", "saveData ex:" + e);
                } finally {
                    if (owStream != null) {
                        try {
                            owStream.close();
                        } catch (IOException e) {
                            Log.e("TalBaseEncodeThread", "saveData finally:" + e);
                        }
                    }
                }
            }
        });
    }
}
