/*
 * Encrypts and decrypts strings with AES keyed by the MD5 of a password. Both directions share the
 * cipher builder, so they derive the same key.
 */
package com.garrora.user.fusion.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据加解密：AES/ECB/PKCS5Padding，密钥为口令的 MD5，密文 Base64(NO_WRAP)
 */
public class TalAccSecurityUtil {

    public static String encrypt(String content, String pwd) {
        try {
            // A null content is encrypted as the text null; any failure returns an empty string
            // instead of throwing.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, pwd).doFinal(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 解密失败返回空字符串
     */
    public static String decrypt(String content, String pwd) {
        try {
            // Expects Base64 without line wraps, matching what encrypt produces.
            byte[] out = cipher(Cipher.DECRYPT_MODE, pwd).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String pwd) throws Exception {
        // MD5 yields 16 bytes, so this is AES-128 whatever the password length; a null password
        // throws here and the caller returns an empty string.
        byte[] key = MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
