/*
 * Hashes a string's UTF-8 bytes with SHA-1 into 40 lowercase hex characters.
 */
package com.garrora.user.fusion.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Sha1Utils {

    /**
     * 小写十六进制 SHA-1
     */
    public static String encryptToSHA(String str) {
        try {
            // Unlike MD5Utils there is no null guard: a null input throws inside the try and
            // returns an empty string.
            byte[] bytes = MessageDigest.getInstance("SHA-1").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
