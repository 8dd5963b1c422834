/*
 * Holds the integer codes, action names, HTTP header names, storage keys and version strings that
 * the push SDK shares across its requests, logging and reporting. All values are plain
 * compile-time constants with no behavior.
 */
package com.ixlatra.pushsdk.api;

public class GlobalConst {
    /**
     * Action codes 1 and 2 overlap values such as DATA_TYPE_TRACEROUTE and SDK_API_PRI_CODE_TRACE,
     * so compare them only within their own group.
     */
    public static final int ACTION_START_VENDEOR_SDK = 1;
    public static final int ACTION_RECV_VENDEOR_TOKEN = 2;

    /**
     * Data types sit in the 300 range, while TRACEROUTE and DISABLE are placed at 1 and 0, outside
     * it.
     */
    public static final int DATA_TYPE_ACCESS_POINT = 300;
    public static final int DATA_TYPE_VENDER = 301;
    public static final int DATA_TYPE_COMMON = 302;
    public static final int DATA_TYPE_MESSAGE = 303;      // 指定是推送消息ID类型的数据
    public static final int DATA_TYPE_TRACEROUTE = 1;
    public static final int DATA_TYPE_DISABLE = 0;        //关闭数据业务功能
    public static final int DATA_TYPE_REPORT_CID = 304;   //上报推送CID

    /**
     * String action names, a separate set from the integer DATA_TYPE codes above.
     */
    public static final String DATA_ACTION_ACCESS_POINT = "getAccessPoint";
    public static final String DATA_ACTION_BIND = "bindUser";
    public static final String DATA_ACTION_CHANNEL = "channelConf";
    public static final String DATA_ACTION_UNBIND = "unbindUser";
    public static final String DATA_ACTION_MESSAGE = "recvMessage";
    public static final String DATA_ACTION_VENDER = "getVender";
    public static final String DATA_ACTION_REPORT_PUSH_VENDER_START = "startPushVenderSdk";  //上报推送厂商SDK启动
    public static final String DATA_ACTION_REPORT_RECV_PUSH_TOKEN = "recvVenderDeviceToken";  //上报收到第三方推送 TOKEN
    public static final String DATA_ACTION_REPORT_MESSAGE = "reportMessage";  //上报推送消息状态

    public static final String HTTP_HEADER_AGENT = "User-Agent";
	public static final String HTTP_HEADER_HOST = "Host";

    /**
     * Lower-case header names, unlike the X-PS-prefixed ones below; HTTP treats header names
     * case-insensitively.
     */
    public static final String HTTP_HEADER_PS_APPKEY = "appkey";
    public static final String HTTP_HEADER_PS_PASSWORD = "password";

    public static final String HTTP_HEADER_PS_TIMESTAMP = "X-PS-Timestamp";
    public static final String HTTP_HEADER_PS_SIGNATURE = "X-PS-Signature";
    public static final String HTTP_HEADER_PS_VERSION = "X-PS-Version";
    public static final String HTTP_HEADER_PS_APPID = "X-PS-AppID";
    public static final String HTTP_HEADER_PS_TOKEN = "token";

    /**
     * Result codes: 0 means success, and 1 to 3 mark network, timeout and server failures.
     */
    public static final int RESPONSE_CODE_SUCCESS = 0;
    public static final int RESPONSE_CODE_NETWORK_ERROR = 1;
    public static final int RESPONSE_CODE_TIMEOUT = 2;
    public static final int RESPONSE_CODE_SERVER_ERROR = 3;

    public static final String AGENT = "android-pspush-v4.0";
    public static final String SDK_VER = "v4.0";

    /**
     * Keys under which values are stored, not the values themselves.
     */
    public static final String PSPUSH_ID_KEY = "key_pspush_id";
    public static final String PSPUSH_CID_KEY = "key_pspush_cid";
    public static final String BACKUP_IP_DATA_KEY = "key_backup_ip_data";
    public static final String LOG_REPORT_FAIL_KEY = "key_log_report_failure";

    public static final String BACKUP_IP_ENCRYPT_KEY = "BACKUP_IP_KEY_16";

    public static final String REQUEST_START_TIME = "startTime";

    /**
     * Worked value: 7 * 24 * 60 * 60 = 604800, and the long literal 1000l makes the last
     * multiplication long, giving 604800000.
     */
    public final static long MILLIS_PER_WEEK = 7 * 24 * 60 * 60 * 1000l;

    public final static String LOG_REQUEST_DOMAIN_URL = "https://log.example:443/log";
    public final static String LOG_REQUEST_IP_URL = "https://203.0.113.10:80/log";

    public static final int LOG_VER		= 1;	//逻辑端版本
    public static final int LOG_SERV_CODE           = 920; //用户行为统计上报；
    /**
     * Equals LOG_SERV_CODE, which is 920.
     */
    public static final int LOG_PRI_CODE 	= LOG_SERV_CODE;

    public static final int SDK_API_SERV_CODE       = 520; //API 接口调用;
    /**
     * Derived codes: 520 + 1 = 521 for message receipt and 520 + 2 = 522 for vendor SDK start.
     */
    public static final int SDK_PRI_CODE_REVMSG     = SDK_API_SERV_CODE + 1;  //消息接收
    public static final int SDK_PRI_CODE_START_VENDER_SDK = SDK_API_SERV_CODE + 2; //上报 启动推送SDK消息
    /**
     * No offset is added, so this shares the value 520 with SDK_API_SERV_CODE itself.
     */
    public static final int SDK_PRI_CODE_RECV_VENDER_TOKEN = SDK_API_SERV_CODE; //上报 TOKEN消息
    /**
     * Priority and result codes counted from 0.
     */
    public static final int SDK_API_PRI_CODE_API    = 0; //API 接口状态
    public static final int SDK_API_PRI_CODE_TRACE  = 1; //API 接口请求traceroute
    public static final int SDK_API_RESULT_SUCCESS  = 0;
    public static final int SDK_API_RESULT_ERROR    = 1;

    //1：Traceroute, 2：HTTP请求, 3：SDK调用 【用以区分是哪一个类型被哪个类型上报】
    public static final int SERVICE_TYPE_PUSHSDK                = 3;
}
