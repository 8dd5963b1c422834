// Stand-in for Tencent Mars' PlatformComm (mars-core, not served; it feeds the native network
// library): lets the app's code run under Robolectric. It keeps what it is given.
package com.tencent.mars.comm;

import android.content.Context;
import android.os.Handler;

public class PlatformComm {
    static Context context;
    static Handler handler;

    public static void init(Context ncontext, Handler nhandler) {
        context = ncontext;
        handler = nhandler;
    }
}
