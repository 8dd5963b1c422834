/*
 * Callback fired once the one-click login environment check has passed.
 */
package com.garrora.user.fusion.listener;

/**
 * 一键登录环境检查通过
 */
public interface TalAccQuickLoginInitListener {
    void onInitSuccess();
}
