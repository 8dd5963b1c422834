package com.garrora.speech.util;

import java.io.File;

/**
 * Where recordings go: the folder of the save path if one is set, else the cache folder.
 */
public class StoragePaths {
    private static String cacheDir = "/sdcard";
    private static String savePath;

    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public static void setSavePath(String path) {
        savePath = path;
    }

    public static String getSaveDir() {
        File dir = savePath == null ? null : new File(savePath).getParentFile();
        return dir != null ? dir.getPath() : cacheDir;
    }

    public static boolean makeDirs(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }
}
