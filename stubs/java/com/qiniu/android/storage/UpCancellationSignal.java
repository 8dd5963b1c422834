// Stand-in for the Qiniu SDK's UpCancellationSignal (com.qiniu:qiniu-android-sdk): polled before an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
