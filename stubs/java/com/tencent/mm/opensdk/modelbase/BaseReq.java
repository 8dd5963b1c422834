// Stand-in for the WeChat open SDK (served, but it only talks to an installed WeChat app): lets the app's code run under Robolectric.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
