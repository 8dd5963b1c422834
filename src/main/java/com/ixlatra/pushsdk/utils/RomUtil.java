/*
 * Maps the device maker's name to a DeviceRom value.
 */
package com.ixlatra.pushsdk.utils;

import android.os.Build;

import com.ixlatra.pushsdk.model.DeviceRom;

import java.util.Locale;

public class RomUtil {

    /**
     * The phone maker's system, told by Build.MANUFACTURER; OTHER for any other maker.
     */
    public static DeviceRom deviceRom() {
        // Locale.US keeps the lowercasing the same under every device locale, so a match such as
        // xiaomi never depends on local letter rules; a null maker becomes empty and ends at
        // OTHER.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        switch (maker) {
            case "xiaomi":
                return DeviceRom.XIAOMI;
            case "huawei":
            // Honor devices are grouped with Huawei.
            case "honor":
                return DeviceRom.HUAWEI;
            case "meizu":
                return DeviceRom.FLYME;
            case "oppo":
                return DeviceRom.OPPO;
            case "vivo":
                return DeviceRom.VIVO;
            case "smartisan":
                return DeviceRom.SMARTISAN;
            default:
                return DeviceRom.OTHER;
        }
    }
}
