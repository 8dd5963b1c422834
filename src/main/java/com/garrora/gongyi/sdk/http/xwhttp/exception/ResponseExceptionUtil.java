/*
 * Maps any Throwable from a request into a ResponeThrowable that carries a ResponseErrorCode value
 * and a user-facing message in sMessage. handleException tests types in a fixed if-else order and
 * returns from the first match, so a subclass branch must stay above its superclass branch. This
 * applies to ConnectException before SocketException, and to ServerException, ClassCastException
 * and NullPointerException before the RuntimeException catch-all. Checked exceptions not listed
 * land in the final branch, which logs them and keeps their own message. The original throwable is
 * always kept as the cause.
 */
package com.garrora.gongyi.sdk.http.xwhttp.exception;

import android.accounts.NetworkErrorException;
import android.nfc.FormatException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.garrora.gongyi.sdk.common.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseExceptionUtil {
    /**
     * HTTP status constants, used only as switch labels below.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * 将服务器请求异常进行封装
     *
     * @param throwable 服务器请求异常
     * @return 封装后异常实体类
     */
    public static ResponeThrowable handleException(Throwable throwable) {
        // HttpException is Retrofit's error for a non-2xx HTTP response.
        if (throwable instanceof HttpException) {
            //http类型错误
            HttpException httpException = (HttpException) throwable;
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.HTTP_ERROR);
            // Every listed status falls through to default, so any HTTP status yields code
            // HTTP_ERROR (1003) and the same message.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    responeThrowable.sMessage = "网络错误";  //均视为网络错误
                    break;
            }
            return responeThrowable;
        } else if (throwable instanceof ServerException) {
            //服务器返回的错误
            ServerException serverException = (ServerException) throwable;
            // ServerException's public code and message fields pass through unchanged; its
            // getMessage() is not consulted.
            ResponeThrowable responeThrowable = new ResponeThrowable(serverException, serverException.code);
            responeThrowable.sMessage = serverException.message;
            return responeThrowable;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            //解析错误
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.PARSE_ERROR);
            responeThrowable.sMessage = "解析错误";
            return responeThrowable;
        } else if (throwable instanceof ConnectException) {
            //连接失败
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.SOCKET_TIMEOUT);
            // ConnectException extends SocketException, so it is caught here with code
            // SOCKET_TIMEOUT (1002) before the broader socket branch below.
            responeThrowable.sMessage = "连接失败";
            return responeThrowable;
        } else if (throwable instanceof SSLHandshakeException) {
            //证书验证失败
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.SSL_ERROR);
            // Handshake failures map to SSL_ERROR (1005), and certificate path failures further
            // down map to SSL_NOT_FOUND (1008).
            responeThrowable.sMessage = "证书验证失败";
            return responeThrowable;
        } else if (throwable instanceof ConnectTimeoutException) {
            //连接超时
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.TIMEOUT_ERROR);
            responeThrowable.sMessage = "网络连接超时，请重试";
            return responeThrowable;
        } else if (throwable instanceof SocketTimeoutException) {
            //连接超时
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.TIMEOUT_ERROR);
            // SocketTimeoutException extends InterruptedIOException, not SocketException; without
            // this branch it would reach the final branch with code UNKNOWN.
            responeThrowable.sMessage = "网络连接超时，请重试";
            return responeThrowable;
        } else if (throwable instanceof MalformedJsonException) {
            //数据格式错误
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.JSON_ERROR);
            // MalformedJsonException is an IOException, so the parse-error branch above does not
            // catch it; it gets JSON_ERROR (1007) here.
            responeThrowable.sMessage = "数据格式错误，不是一个json";
            return responeThrowable;
        } else if (throwable instanceof UnknownHostException) {
            //网络异常
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.HTTP_ERROR);
            responeThrowable.sMessage = "网络异常,请查看网络";
            return responeThrowable;
        } else if (throwable instanceof NetworkErrorException || throwable instanceof SocketException) {
            //网络异常
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.HTTP_ERROR);
            // Any other SocketException, and NetworkErrorException, reports HTTP_ERROR with the
            // timeout message.
            responeThrowable.sMessage = "网络连接超时，请重试";
            return responeThrowable;
        } else if (throwable instanceof UnsupportedEncodingException) {
            //不支持的格式异常
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.UNSUPPORTED_ENCODING);
            responeThrowable.sMessage = "不支持的编码格式异常";
            return responeThrowable;
        } else if (throwable instanceof MalformedURLException) {
            //url异常
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.TIMEOUT_ERROR);
            // Malformed URLs get TIMEOUT_ERROR, whose value 1006 equals MALFORMED_URL.
            responeThrowable.sMessage = "url异常";
            return responeThrowable;
        } else if (throwable instanceof CertPathValidatorException) {
            //证书没有找到
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.SSL_NOT_FOUND);
            responeThrowable.sMessage = "证书没有找到";
            return responeThrowable;
        } else if (throwable instanceof ClassCastException) {
            //类型转换异常
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.CLASS_CAST);
            responeThrowable.sMessage = "类型转换异常";
            return responeThrowable;
        } else if (throwable instanceof FormatException) {
            //数据格式异常
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.FORMAT_ERROR);
            responeThrowable.sMessage = "服务端返回数据格式异常";
            return responeThrowable;
        } else if (throwable instanceof NullPointerException) {
            //空指针
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.DATA_NULL);
            // A NullPointerException gets DATA_NULL (1012).
            responeThrowable.sMessage = "数据出现空值";
            return responeThrowable;
        } else if (throwable instanceof RuntimeException) {
            //运行时异常
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.UNKNOWN);
            // Catch-all for the remaining unchecked exceptions, including the
            // IllegalStateException thrown by JsonConvert.callBackResult; it keeps the exception's
            // message when it has one.
            responeThrowable.sMessage = !TextUtils.isEmpty(throwable.getMessage())?throwable.getMessage():"未知错误";
            return responeThrowable;
        }else {
            //未知错误
            Logger.i("ResponseExceptionUtil", "没有捕获到的异常，下面的信息是");
            // Unmatched exceptions are logged here, and when the call comes from
            // BaseRxObserver.onError, the wrapped result is logged again there.
            Logger.printStackTrace(throwable);
            ResponeThrowable responeThrowable = new ResponeThrowable(throwable, ResponseErrorCode.UNKNOWN);
            // ResponeThrowable is a checked Exception, so it reaches this branch; a code of 401 is
            // kept with a relogin message, and any other code is replaced by UNKNOWN.
            if(throwable instanceof ResponeThrowable){
                ResponeThrowable responeThrowable1 = (ResponeThrowable)throwable;
                if(responeThrowable1.code == 401){//token 失效
                    responeThrowable.code = responeThrowable1.code;
                    responeThrowable.sMessage = "登录过期,请您重新登录";
                    return responeThrowable;
                }
            }
            // For a ResponeThrowable, getMessage() returns its sMessage, so a wrapped one keeps
            // its text; an empty or null message becomes "未知错误".
            responeThrowable.sMessage = !TextUtils.isEmpty(throwable.getMessage())?throwable.getMessage():"未知错误";
            return responeThrowable;
        }
    }
}
