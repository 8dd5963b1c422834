package com.garrora.gongyi.sdk.http.xwhttp.exception;

/**
 * 服务器错误码
 */

public interface ResponseErrorCode {
    /**
     * 未知错误
     */
    int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    int PARSE_ERROR = UNKNOWN + 1;
    /**
     * 网络错误
     */
    int NETWORD_ERROR = UNKNOWN + 2;
    /**
     * 协议出错
     */
    int HTTP_ERROR = UNKNOWN + 3;

    /**
     * 证书出错
     */
    int SSL_ERROR = UNKNOWN + 5;

    /**
     * 连接超时
     */
    int TIMEOUT_ERROR = UNKNOWN + 6;

    /**
     * 参数解析错误
     */
    int JSON_ERROR = UNKNOWN + 7;

    /**
     * 证书出错
     */
    int SSL_NOT_FOUND = UNKNOWN + 8;

    /**
     * 转换错误
     */
    int CLASS_CAST = UNKNOWN + 9;
    /**
     * 服务端返回数据格式异常
     */
    int FORMAT_ERROR = UNKNOWN + 11;
    /**
     * 服务器返回数据没有返回数据
     */
    int DATA_NULL = UNKNOWN + 12;
    /**
     * 解析日期相关错误
     */
    int DATE_PARSE = UNKNOWN + 13;

    /**
     * 登录过期,需要重新登录
     */
    int TOKEN_CHECK = UNKNOWN + 14;
    //连接超时
    int CONNECT_TIMEOUT = 1001;

    //Socket接受数据超时
    int SOCKET_TIMEOUT = 1002;

    //找不到域名异常
    int UNKNOWN_HOST = 1003;

    //不支持的编码格式异常
    int UNSUPPORTED_ENCODING = 1004;

    //url异常
    int MALFORMED_URL = 1006;
}
