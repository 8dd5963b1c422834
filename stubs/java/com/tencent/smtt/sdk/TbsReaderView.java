// Stand-in for the Tencent X5 web core SDK (served, but it downloads and loads a native browser core at run time).
// The document reader is part of the native core, so preOpen refuses every file type here.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileType, boolean isDownload) {
        return false;
    }

    public void openFile(Bundle params) {
    }

    public void onStop() {
    }
}
