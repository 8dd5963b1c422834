/*
 * Carries one unit of work: either a typed signal with an optional index, or a chunk of audio
 * bytes with its read size, end-of-stream flag and index.
 */
package com.garrora.speech.entity;

public class TalTaskEntity {
    private byte[] rawData;
    private int mType;
    private int readSize;
    private boolean isEof;
    private int indx;

    public TalTaskEntity(int type) {
        this.mType = type;
    }

    public TalTaskEntity(int type, int index) {
        this.mType = type;
        this.indx = index;
    }

    /**
     * Clones rawData so later writes to the caller's buffer do not change this task, and fixes the
     * type to 0 for data chunks. A null array throws NullPointerException.
     */
    public TalTaskEntity(byte[] rawData, int size, boolean eof, int index) {
        this.rawData = rawData.clone();
        this.readSize = size;
        this.isEof = eof;
        this.mType = 0;
        this.indx = index;
    }

    public void addrawData(short[] buffer, int size, boolean isEof) {
    }

    /**
     * Returns the stored array itself, not a copy, and null for tasks built without data.
     */
    public byte[] getData() { return this.rawData; }
    public int getIndx() { return this.indx; }
    public int getReadSize() { return this.readSize; }
    public int getmType() { return this.mType; }
    public boolean isEof() { return this.isEof; }

    public void setIndx(int index) {
        this.indx = index;
    }

    public void setmType(int type) {
        this.mType = type;
    }
}
