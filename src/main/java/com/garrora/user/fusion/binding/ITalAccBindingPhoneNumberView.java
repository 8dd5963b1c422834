/*
 * One page of the phone-binding flow, which exposes its root view for hosting.
 */
package com.garrora.user.fusion.binding;

import android.view.View;

/**
 * 绑定手机号的一个页面
 */
public interface ITalAccBindingPhoneNumberView {
    View getRootView();
}
