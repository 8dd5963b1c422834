package com.garrora.gongyi.sdk.common.util.external_storage;

import android.content.Context;

import com.garrora.gongyi.sdk.common.context.Applications;

import java.io.File;

/** Files shared outside the app (PDFs): the app's external files directory, else its files directory. */
public final class ExternalStorageUtil {

    private ExternalStorageUtil() {
    }

    /** The directory for the type, created if absent, without a trailing "/". */
    public static String getDirectoryByDirType(ExternalStorageType type) {
        Context context = Applications.context();
        File dir = context.getExternalFilesDir(type.dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type.dirName);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getWritePath(String fileName, ExternalStorageType type) {
        return getDirectoryByDirType(type) + File.separator + fileName;
    }
}
