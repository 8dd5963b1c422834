// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, not served; it only talks to an installed WeChat app): lets the app's code run under Robolectric.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;
}
