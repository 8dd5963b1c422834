// Stand-in for the Qiniu SDK's UpProgressHandler (com.qiniu:qiniu-android-sdk): upload progress, 0 to 1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
