package com.garrora.gongyi.sdk.common.util.sys;

public final class FileUtils {

    private FileUtils() {
    }

    /** The extension with its dot, e.g. ".png"; "" when the name has none. */
    public static String getExtensionFull(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot) : "";
    }
}
