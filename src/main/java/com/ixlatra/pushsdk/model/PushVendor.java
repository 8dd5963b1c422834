package com.ixlatra.pushsdk.model;

/**
 * The push channels. The int values are the vendor ids the push server uses; the phone makers'
 * ones match the DeviceRom codes.
 */
public enum PushVendor {
    NOPUSH("NOPUSH", 0, null),
    TAL("TAL", 1, null),
    MIUI("MIUI", 3, "key_miui_token"),
    EMUI("EMUI", 4, "key_emui_token"),
    OPPO("OPPO", 6, "key_oppo_token"),
    VIVO("VIVO", 7, "key_vivo_token");

    private final String stringValue;
    private final int intValue;
    /**
     * Preference key under which the vendor's receiver saves its device token.
     */
    private final String deviceTokenKey;

    PushVendor(String stringValue, int intValue, String deviceTokenKey) {
        this.stringValue = stringValue;
        this.intValue = intValue;
        this.deviceTokenKey = deviceTokenKey;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * NOPUSH for an unknown id.
     */
    public static PushVendor fromVendorId(int vendorId) {
        for (PushVendor vendor : values()) {
            if (vendor.intValue == vendorId) {
                return vendor;
            }
        }
        return NOPUSH;
    }

    /**
     * null for vendors that save no token.
     */
    public static String getDeviceTokenKey(int vendorId) {
        return fromVendorId(vendorId).deviceTokenKey;
    }
}
