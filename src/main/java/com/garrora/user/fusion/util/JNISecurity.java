/*
 * Encrypts and signs request content with a key that MD5Utils derives from the client id.
 */
package com.garrora.user.fusion.util;

import com.garrora.user.fusion.manager.TalAccSdk;

import java.nio.charset.StandardCharsets;

/**
 * 请求加密与签名，密钥为 client-id 的 MD5（32位小写），与服务端约定。
 * 敏感字段用 TalAccSecurityUtil 以该密钥加密；签名为 MD5(待签名串 + timestamp + 密钥)。
 */
public class JNISecurity {

    public static String keyVersion() {
        return "1";
    }

    public static String getKey() {
        return MD5Utils.disgest(TalAccSdk.getInstance().getClienId());
    }

    /**
     * The output is the UTF-8 bytes of TalAccSecurityUtil's Base64 ciphertext, not raw cipher
     * bytes; time does not enter the encryption.
     */
    public static byte[] aesEncodeJava(String content, String time) {
        return TalAccSecurityUtil.encrypt(content, getKey()).getBytes(StandardCharsets.UTF_8);
    }

    public static String signJava(String content, String time) {
        // Example: content a, time 100 and key k give the MD5 of a100k.
        return MD5Utils.disgest(content + time + getKey());
    }
}
