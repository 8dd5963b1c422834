package com.garrora.gongyi.sdk.common.util.storage;

import android.content.Context;

import java.io.File;

/** App-private storage: one directory per StorageType under the root given to init. */
public final class StorageUtil {
    private static String root;

    private StorageUtil() {
    }

    public static void init(Context context, String rootPath) {
        root = rootPath != null ? rootPath : context.getFilesDir().getAbsolutePath();
    }

    /** The directory for the type, created if absent, ending with "/". */
    public static String getDirectoryByDirType(StorageType type) {
        File dir = new File(root, type.dirName);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getWritePath(Context context, String fileName, StorageType type) {
        if (root == null) {
            init(context, null);
        }
        return getDirectoryByDirType(type) + fileName;
    }
}
