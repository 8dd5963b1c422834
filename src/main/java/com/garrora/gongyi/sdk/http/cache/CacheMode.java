package com.garrora.gongyi.sdk.http.cache;

/**
 * 缓存模式
 */
public enum CacheMode {
    /**
     * 按照HTTP协议的默认缓存规则，例如有304响应头时缓存
     */
    DEFAULT,
    /**
     * 不读取缓存，一直请求网络
     */
    NO_CACHE,
    /**
     * 先请求网络，请求网络失败后再加载缓存
     */
    REQUEST_FAILED_READ_CACHE,
    /**
     * 如果缓存不存在才请求网络，否则使用缓存
     */
    IF_NONE_CACHE_REQUEST,
    /**
     * 先使用缓存，不管是否存在，仍然请求网络
     */
    FIRST_CACHE_THEN_REQUEST
}
