/*
 * Response envelope: error_code 0 means success, and BaseRxObserver records server_time.
 */
package com.garrora.gongyi.sdk.http.xwhttp;

public class XwNewResult<T> {
    public int error_code;
    public String error_msg;
    public int server_time;
    public T data;
}
