package com.garrora.gongyi.sdk.playerbase.entity;

/**
 * A decoder the player can be built with: its id, the decoder class name and a description.
 */
public class DecoderPlan {

    private final int mIdNumber;
    private final String mClassPath;
    private final String mDesc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        mIdNumber = idNumber;
        mClassPath = classPath;
        mDesc = desc;
    }

    public int getIdNumber() {
        return mIdNumber;
    }

    public String getClassPath() {
        return mClassPath;
    }

    @Override
    public String toString() {
        return mIdNumber + " " + mDesc + " (" + mClassPath + ")";
    }
}
