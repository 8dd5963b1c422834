/*
 * Passes a package name and signature hash to the native JniAuth check and returns its boolean
 * result unchanged.
 */
package app.auth;

import com.garrora.ailab.authupload.jni.JniAuth;

/**
 * 通用鉴权校验类
 */
public class AuthVerifier {

    /**
     * 调用本地库进行鉴权校验
     * @return 是否通过鉴权
     */
    public static boolean verify(String packageName, String signHash) {
        return JniAuth.verify(packageName, signHash);
    }
}
