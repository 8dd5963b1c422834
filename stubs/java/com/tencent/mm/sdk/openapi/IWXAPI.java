// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, not served; it only talks to an installed WeChat app): lets the app's code run under Robolectric.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);

    int getWXAppSupportAPI();
}
