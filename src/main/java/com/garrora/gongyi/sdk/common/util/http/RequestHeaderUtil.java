/*
 * Builds the fixed API request headers in insertion order, escaping the device model so that only
 * printable ASCII goes into its header value.
 */
package com.garrora.gongyi.sdk.common.util.http;

import android.os.Build;

import com.garrora.gongyi.sdk.common.context.Applications;
import com.garrora.gongyi.sdk.common.util.sys.AppUtil;

import java.util.LinkedHashMap;

public final class RequestHeaderUtil {

    private RequestHeaderUtil() {
    }

    /** Header values must be ASCII: other characters are written as \\uXXXX. */
    public static String encodeHeadInfo(String headInfo) {
        if (headInfo == null) {
            // A null value becomes an empty string rather than a missing header.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : headInfo.toCharArray()) {
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The headers sent with every app API request. */
    public static LinkedHashMap<String, String> getHttpCommonHeader() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("K-App-Platform", "android");
        headers.put("K-App-Code", "121");
        // The version code is read from the installed app through AppUtil.
        headers.put("K-App-Version", String.valueOf(AppUtil.getVersionCode(Applications.context())));
        headers.put("K-Device-Model", encodeHeadInfo(Build.MODEL));
        // The release string is put in as it is, without escaping.
        headers.put("K-System-Versio", Build.VERSION.RELEASE);
        return headers;
    }
}
