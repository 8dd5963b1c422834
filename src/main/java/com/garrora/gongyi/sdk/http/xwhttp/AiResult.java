/*
 * Response envelope whose stat equals 1 on success, carrying msg and payload data.
 */
package com.garrora.gongyi.sdk.http.xwhttp;

public class AiResult<T> {
    public String msg;
    public int stat;
    public T data;
}
