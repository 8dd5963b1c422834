// Stand-in for Huawei HMS Push / AGConnect (push vendor SDK, vendor repository only): lets the app's push code run under Robolectric.
// A token comes from HMS Core on a Huawei device; there is none on this host, so getToken fails
// the way the real one does without HMS Core.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(907135000, "HMS Core not available");
    }
}
