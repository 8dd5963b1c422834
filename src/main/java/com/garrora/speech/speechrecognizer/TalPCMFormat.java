package com.garrora.speech.speechrecognizer;

import android.media.AudioFormat;

/**
 * Enum used to define bit resolution that will be passed to the recognizer.
 */
public enum TalPCMFormat {
    /**
     * Use 8 bits per frame resolution.
     */
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    /**
     * Use 16 bits per frame resolution.
     */
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private int audioFormat;
    private int bytesPerFrame;

    /**
     * Bytes per frame comes first, then the AudioFormat constant.
     */
    TalPCMFormat(int bytesPerFrame, int audioFormat) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }


    /**
     * get number of bytes per frame for different PCM resolution. Used to (de)pack bytes.
     *
     * @return number of bytes per frame
     */
    public int getBytesPerFrame() {
        // Frame count is byte length divided by this value. For example, 3200 bytes of PCM_16BIT
        // is 1600 frames.
        return bytesPerFrame;
    }

    /**
     * get audio format required to init Android {@code AudioRecord}.
     *
     * @return audio format
     * @see android.media.AudioRecord
     */
    public int getAudioFormat() {
        return audioFormat;
    }
}
