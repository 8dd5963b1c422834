package com.garrora.gongyi.sdk.http.model;

/**
 * 下载进度
 */
public class Progress {
    /** 已下载的字节数 */
    public long currentSize;
    /** 已完成的比例 0~1，总大小未知时为 0 */
    public float fraction;
}
