/*
 * Starts a post-login account merge from an Activity; the longer form adds a title color and
 * corner radius, and results arrive as TalAccMergeResult.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * 登录后账号合并
 */
public interface ITalAccAfterLoginApi {
    void sendAccountMergeRequest(Activity activity, TalAccApiCallBack<TalAccMergeResult> callBack);

    void sendAccountMergeRequest(Activity activity, int titleColor, int radius, TalAccApiCallBack<TalAccMergeResult> callBack);
}
