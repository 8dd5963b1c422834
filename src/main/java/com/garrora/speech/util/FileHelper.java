/*
 * Writes a WAV file in three calls. open truncates the file and reserves a 44-byte zeroed header;
 * write appends raw chunks and counts their bytes; close fills the header from that count and
 * closes the file. Calls to write before open or after close are ignored.
 */
package com.garrora.speech.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes 16-bit PCM chunks into a WAV file; the header gets its sizes on close.
 */
public class FileHelper {
    private RandomAccessFile file;
    private int dataSize;

    public void open(String path) throws IOException {
        File target = new File(path);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        file = new RandomAccessFile(target, "rw");
        file.setLength(0);
        file.write(new byte[44]);
        dataSize = 0;
    }

    public void write(byte[] data, int size) throws IOException {
        if (file != null && size > 0) {
            file.write(data, 0, size);
            dataSize += size;
        }
    }

    public void close(int sampleRate, int channels) throws IOException {
        if (file == null) {
            return;
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8 (36 + data). At 16000 Hz mono the byte rate is
        // 16000*1*2 = 32000 and the block align is 2.
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt(dataSize);
        file.seek(0);
        file.write(header.array());
        file.close();
        // Cleared so that a second close does nothing.
        file = null;
    }
}
