// Stand-in for the Tencent X5 web core SDK (served, but it downloads and loads a native browser core at run time).
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int errCode);

    void onInstallFinish(int errCode);

    void onDownloadProgress(int progress);

    class ErrorCode {
        public static final int DOWNLOAD_SUCCESS = 100;
    }
}
