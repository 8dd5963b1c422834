/*
 * Sends an SDKStart system event carrying the SDK version and client id through TalAccUmsManager.
 */
package com.garrora.user.fusion.ums;

import com.garrora.user.fusion.manager.TalAccSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 启动时上报一次 SDK 版本与客户端信息
 */
public class TalAccStrReporter {
    private static final TalAccStrReporter instance = new TalAccStrReporter();

    public static TalAccStrReporter getInstance() {
        return instance;
    }

    /**
     * Builds a fresh map on each call, so every call emits one more event; both values are read
     * from TalAccSdk at call time.
     */
    public void report() {
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", TalAccSdk.getInstance().getSDKVersion());
        params.put("client_id", TalAccSdk.getInstance().getClienId());
        TalAccUmsManager.getInstance().onSystem(params, "SDKStart", "SDK启动");
    }
}
