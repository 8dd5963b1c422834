/*
 * Defines the fixed set of result codes, each a name and an integer, that IPushSdkAPI methods
 * return and that IPushCallback receives in onBind and onUnbind. Instances exist only as the
 * public static constants below, because the constructor is private. A detail reason string can be
 * attached through setDetailReason and read back with getDetailReason.
 */
package com.ixlatra.pushsdk.model;

public class ResultCode {
    /**
     * Codes 0 through 16 run without gaps and Result_OtherErr jumps to 99. Each constant is a
     * single object, so a result can be compared either by instance or by getIntValue().
     */
    public static ResultCode Result_OK = new ResultCode("OK", 0);
    public static ResultCode Result_ParamErr = new ResultCode("ParamError", 1);
    public static ResultCode Result_NetErr = new ResultCode("NetworkError", 2);
    public static ResultCode Result_DBErr = new ResultCode("DBError", 3);
    public static ResultCode Result_ServerErr = new ResultCode("ServerError", 4);
    public static ResultCode Result_AppIdNotExist = new ResultCode("AppIdNotExist", 5);
    public static ResultCode Result_UserIdNotExist = new ResultCode("UserIdNotExist", 6);
    public static ResultCode Result_PasswordErr = new ResultCode("PasswordError", 7);
    public static ResultCode Result_AppTokenInvalid = new ResultCode("AppTokenInvalid", 8);
    public static ResultCode Result_UserNotBind = new ResultCode("UserNotBind", 9);
    public static ResultCode Result_GetAccessPointNetworkErr = new ResultCode("GetAccessPointNetworkErr", 10);
    public static ResultCode Result_GetAccessPointErr = new ResultCode("GetAccessPointErr", 11);
    /**
     * From code 12 on, the string names carry a Result_ prefix and earlier ones do not. For
     * example, code 12 gives Result_GetPushVendorNetworkErr, but code 10 gives
     * GetAccessPointNetworkErr.
     */
    public static ResultCode Result_GetPushVendorNetworkErr = new ResultCode("Result_GetPushVendorNetworkErr", 12);
    public static ResultCode Result_GetPushVendorErr = new ResultCode("Result_GetPushVendorErr", 13);
    public static ResultCode Result_LogPathNotExist = new ResultCode("Result_LogPathNotExist", 14);
    public static ResultCode Result_PushSdkNotStarted = new ResultCode("Result_PushSdkNotStarted", 15);
    public static ResultCode Result_Network_Unavailable = new ResultCode("Result_Network_Unavailable", 16);

    public static ResultCode Result_OtherErr = new ResultCode("OtherError", 99);


    private String stringValue;
    private int intValue;
    /**
     * Starts as an empty string rather than null, so getDetailReason() returns null only if
     * setDetailReason was given null.
     */
    private String detailReason;

    private ResultCode(String stringValue, int intValue) {
        this.stringValue = stringValue;
        this.intValue = intValue;
        this.detailReason = "";
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getIntValue() {
        return intValue;
    }
    public String getDetailReason() {
        return detailReason;
    }
    public void setDetailReason(String reason) {
        this.detailReason = reason;
    }

}
