package com.garrora.gongyi.sdk.common.util.storage;

import android.os.Environment;
import android.os.StatFs;

public final class StorageQueryUtil {

    private StorageQueryUtil() {
    }

    /** Free space of the data partition in MB. */
    public static long queryAvaliableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
