/*
 * One graphic verification page, native or web, exposing its root View to the host.
 */
package com.garrora.user.fusion.security;

import android.view.View;

/**
 * 图形验证的一种页面（原生或H5）
 */
public interface ITalAccGraphicsVerifiyView {
    View getRootView();
}
