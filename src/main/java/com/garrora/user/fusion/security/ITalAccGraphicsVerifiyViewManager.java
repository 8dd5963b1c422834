/*
 * Controls the graphic verification dialog: show, close, loading state and reload.
 */
package com.garrora.user.fusion.security;

/**
 * 图形验证弹窗的控制
 */
public interface ITalAccGraphicsVerifiyViewManager {
    void show();

    void close();

    void loading(boolean isLoading);

    void reLoad();
}
