/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex.
 */
package com.garrora.user.fusion.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    /**
     * 32位小写 MD5
     */
    public static String disgest(String str) {
        try {
            // String.valueOf turns null into the text null, which is hashed like any other input.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x keeps leading zeros, so the 16 digest bytes always become 32 characters
                // unless the catch returns an empty string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
