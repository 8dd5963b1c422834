package com.garrora.user.fusion.config;

/**
 * 初始化SDK的一些参数
 */

public class TalAccSdkConfig {

    /**
     * Both flags default to false. Setters return this for chaining.
     */
    private boolean isDebug; // 是否是测试环境

    /**
     * Stays off unless setLog(true) is called.
     */
    private boolean isLog; // 是否开启sdk日志


    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 设置sdk启动是否为测试环境
     *
     * @param debug true：开启测试环境
     */
    public TalAccSdkConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public boolean isLog() {
        return isLog;
    }

    /**
     * 设置sdk启动是否显示log
     *
     * @param log true：开启sdk log
     */
    public TalAccSdkConfig setLog(boolean log) {
        isLog = log;
        return this;
    }
}
