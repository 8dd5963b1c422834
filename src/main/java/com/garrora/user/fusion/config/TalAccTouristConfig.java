/*
 * Holds the guest-login mode as two integer codes from TalAccCode and exposes each one both as an
 * int and as decimal text, for example 1 becomes "1".
 */
package com.garrora.user.fusion.config;

/**
 * 游客配置
 * touristType：TalAccCode.TOURIST_TYPE（0 设备，1 账号）
 * touristAuto：TalAccCode.TOURIST_AUTO（0 手动，1 自动）
 */
public class TalAccTouristConfig {
    public int touristType;
    public int touristAuto;

    /**
     * Leaves both fields at 0.
     */
    public TalAccTouristConfig() {
    }

    public TalAccTouristConfig(int touristType, int touristAuto) {
        this.touristType = touristType;
        this.touristAuto = touristAuto;
    }

    /**
     * The default is device-based guest login that the user starts manually.
     */
    public static TalAccTouristConfig getDefault() {
        return new TalAccTouristConfig(TalAccCode.TOURIST_TYPE.DEVICE, TalAccCode.TOURIST_AUTO.MANUAL);
    }

    public int getTouristType() {
        return touristType;
    }

    public int getTouristAuto() {
        return touristAuto;
    }

    public String getTouristTypeString() {
        return String.valueOf(touristType);
    }

    public String getTouristAutoString() {
        return String.valueOf(touristAuto);
    }
}
