/*
 * Collects the form fields, headers, upload file paths and timeouts for one request in plain
 * mutable maps and ints.
 */
package com.garrora.user.fusion.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：表单字段、请求头、上传文件(字段名 -> 本地路径)，超时时间单位毫秒
 */
public class TalHttpRequestParams {
    /**
     * Putting the same key twice keeps only the last value, in all three maps.
     */
    private Map<String, String> bodyParam = new HashMap<>();
    private Map<String, String> headerParam = new HashMap<>();
    private Map<String, String> fileParam = new HashMap<>();
    /**
     * Both timeouts default to 10,000 ms and are stored without any range check.
     */
    private int CONNECT_TIME = 10 * 1000;
    private int READ_TIME = 10 * 1000;

    public void addBodyParam(String key, String value) {
        bodyParam.put(key, value);
    }

    public void addHeaderParam(String key, String value) {
        headerParam.put(key, value);
    }

    public void addFileParam(String key, String filePath) {
        fileParam.put(key, filePath);
    }

    /**
     * Returns the live map, so a caller's changes go straight into this request.
     */
    public Map<String, String> getBodyParam() {
        return bodyParam;
    }

    public Map<String, String> getHeaderParam() {
        return headerParam;
    }

    public Map<String, String> getFileParam() {
        return fileParam;
    }

    public int getCONNECT_TIME() {
        return CONNECT_TIME;
    }

    public void setCONNECT_TIME(int CONNECT_TIME) {
        this.CONNECT_TIME = CONNECT_TIME;
    }

    public int getREAD_TIME() {
        return READ_TIME;
    }

    public void setREAD_TIME(int READ_TIME) {
        this.READ_TIME = READ_TIME;
    }
}
