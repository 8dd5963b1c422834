package com.garrora.gongyi.sdk.common.util.validate;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class ValidateUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private ValidateUtil() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean validatePhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** The part before "?", e.g. "xiwang://page" of "xiwang://page?act=x"; null when the url has no query. */
    public static String UrlPage(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        int q = trimmed.indexOf('?');
        return q > 0 ? trimmed.substring(0, q) : null;
    }

    /** The query parameters as given (not decoded); a key without "=" maps to "". */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return params;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
