/*
 * Button callbacks from the player; each defaults to a no-op, so a listener overrides only what it
 * handles.
 */
package com.garrora.gongyi.model.detail;

/**
 * 处理界面按钮事件的监听器。
 */
public interface OnHandleListener {

    default void collect() {}

    default void like() {}

    default void onBack() {}

    default void onToggleScreen() {}

    default void retryVideo() {}

    default void playNextVideo() {}
}
