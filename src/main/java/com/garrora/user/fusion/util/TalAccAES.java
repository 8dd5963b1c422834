/*
 * Base64 helper; the DEFAULT flag wraps long output with line breaks.
 */
package com.garrora.user.fusion.util;

import android.util.Base64;

public class TalAccAES {

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
