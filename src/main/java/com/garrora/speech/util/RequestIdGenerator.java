package com.garrora.speech.util;

import java.util.UUID;

/**
 * Id of the current assessment: renewed at every start, sent with the flow data of that session.
 */
public class RequestIdGenerator {
    private static String packageName = "";
    private static String requestId;

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static void updateRequestId() {
        requestId = packageName + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    public static String newRequestId() {
        if (requestId == null) {
            updateRequestId();
        }
        return requestId;
    }
}
