package com.garrora.gongyi.sdk.playerbase.receiver;

import android.os.Bundle;

/**
 * Events that covers send (button taps and the like), other than the player requests the
 * player's event handler takes.
 */
public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
