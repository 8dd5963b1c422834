package com.ixlatra.pushsdk.model;

/**
 * Payload of an API request log record: url, 0 success / 1 failure, time taken in ms, dns time in
 * ms and the API name.
 */
public class LogCommonPriData {
    private String url;
    private int code;
    private long delay;
    private long dns;
    private String msg;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setDns(long dns) {
        this.dns = dns;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
