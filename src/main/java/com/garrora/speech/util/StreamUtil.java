package com.garrora.speech.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * Rounds to two decimals, e.g. 2.456 becomes 2.46.
     */
    public static float formatFloat(float value) {
        return Math.round(value * 100) / 100f;
    }

    /**
     * Splits interleaved 16-bit stereo (L0 R0 L1 R1 ...) of size bytes into its two channels.
     */
    public static void splitStereo(byte[] stereo, byte[] left, byte[] right, int size) {
        for (int i = 0, j = 0; i + 3 < size && j + 1 < left.length; i += 4, j += 2) {
            left[j] = stereo[i];
            left[j + 1] = stereo[i + 1];
            right[j] = stereo[i + 2];
            right[j + 1] = stereo[i + 3];
        }
    }

    /**
     * Reads the whole stream; an empty charset means UTF-8.
     */
    public static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString(charset == null || charset.isEmpty() ? "UTF-8" : charset);
    }
}
