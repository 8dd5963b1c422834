/*
 * Server-side error whose public code and message fields handleException reads directly.
 */
package com.garrora.gongyi.sdk.http.xwhttp.exception;

public class ServerException extends RuntimeException {
    public int code;
    public String message;
}
