/*
 * Loads the native auth_verity library when the class loads and exposes its verify call.
 */
package com.garrora.ailab.authupload.jni;

public class JniAuth {
    static {
        System.loadLibrary("auth_verity");
    }

    public static native boolean verify(String appId, String packageName);
}
