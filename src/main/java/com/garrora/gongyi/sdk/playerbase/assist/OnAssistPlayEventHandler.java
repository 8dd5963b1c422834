package com.garrora.gongyi.sdk.playerbase.assist;

import android.os.Bundle;

import com.garrora.gongyi.sdk.playerbase.event.EventKey;
import com.garrora.gongyi.sdk.playerbase.receiver.BaseCover;

/**
 * Carries out the covers' player requests (BaseCover.CODE_REQUEST_*); a subclass may change how
 * one is handled.
 */
public class OnAssistPlayEventHandler {

    /**
     * @return whether eventCode was a player request (and so is not handed on)
     */
    public boolean onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case BaseCover.CODE_REQUEST_PAUSE:
                assist.pause();
                return true;
            case BaseCover.CODE_REQUEST_RESUME:
                assist.resume();
                return true;
            case BaseCover.CODE_REQUEST_SEEK:
                assist.seekTo(bundle.getInt(EventKey.INT_DATA));
                return true;
            case BaseCover.CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                return true;
            case BaseCover.CODE_REQUEST_REPLAY:
                assist.rePlay(0);
                return true;
        }
        return false;
    }

    public void requestRetry(AssistPlay assist, Bundle bundle) {
        assist.rePlay(bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0);
    }
}
