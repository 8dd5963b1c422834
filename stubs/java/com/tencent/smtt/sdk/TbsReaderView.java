// Stand-in for the Tencent X5 web core SDK (served, but it downloads and loads a native browser core at run time).
// The document reader is a renderer inside that native core: this stand-in accepts the pdf type and shows the
// file plainly, its name and size in a TextView, instead of rendering its pages.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileType, boolean isDownload) {
        return "pdf".equalsIgnoreCase(fileType);
    }

    public void openFile(Bundle params) {
        File file = new File(params.getString("filePath", ""));
        TextView text = new TextView(getContext());
        text.setText(file.getName() + "\n" + file.length() + " 字节");
        removeAllViews();
        addView(text);
    }

    public void onStop() {
    }
}
