// Stand-in for Walle (com.meituan.android.walle, reads the channel from the APK signing block; not
// served): there is no signed APK on this host, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The channel written into the APK, or null when there is none. */
    public static String getChannel(Context context) {
        return null;
    }
}
