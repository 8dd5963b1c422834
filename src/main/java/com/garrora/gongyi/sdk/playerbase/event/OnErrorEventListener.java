package com.garrora.gongyi.sdk.playerbase.event;

import android.os.Bundle;

/**
 * Decoder errors; the bundle holds MediaPlayer's what/extra under INT_ARG1/INT_ARG2.
 */
public interface OnErrorEventListener {

    int ERROR_EVENT_COMMON = -88011;
    int ERROR_EVENT_IO = -88015;

    void onErrorEvent(int eventCode, Bundle bundle);
}
