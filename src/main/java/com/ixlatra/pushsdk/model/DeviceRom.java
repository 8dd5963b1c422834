/*
 * Defines a fixed set of named device ROM constants, each pairing a string name with an integer
 * code; the private constructor keeps any other instances from being made outside this class.
 */
package com.ixlatra.pushsdk.model;

public class DeviceRom {

    /**
     * Codes are not contiguous: OTHER is 0 and the remaining six run from 3 to 8.
     */
    public static DeviceRom OTHER = new DeviceRom("OTHER", 0);
    public static DeviceRom XIAOMI = new DeviceRom("XIAOMI", 3);
    public static DeviceRom HUAWEI = new DeviceRom("HUAWEI", 4);
    public static DeviceRom FLYME = new DeviceRom("FLYME", 5);
    public static DeviceRom OPPO = new DeviceRom("OPPO", 6);
    public static DeviceRom VIVO = new DeviceRom("VIVO", 7);
    public static DeviceRom SMARTISAN = new DeviceRom("SMARTISAN", 8);

    private String stringValue;
    private int intValue;

    private DeviceRom(String stringValue, int intValue) {
        this.stringValue = stringValue;
        this.intValue = intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
