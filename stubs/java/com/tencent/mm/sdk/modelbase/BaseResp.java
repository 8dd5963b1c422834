// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, not served; it only talks to an installed WeChat app): lets the app's code run under Robolectric.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
