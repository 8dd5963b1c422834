package com.ixlatra.pushsdk.api;

import java.util.List;

/**
 * The vendor ids (PushVendor int values) this device should register with.
 */
public class RestGetVendorResp extends RestResult {
    private List<Integer> content;

    public List<Integer> getContent() {
        return content;
    }
}
