// Stand-in for the WeChat open SDK (served, but it only talks to an installed WeChat app): lets the app's code run under Robolectric.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
