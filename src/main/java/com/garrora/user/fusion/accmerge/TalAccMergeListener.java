/*
 * Callbacks that merge pages use to report success, close or cancel, to move to another page with
 * a token, and to ask the host for toasts, loading and success indicators.
 */
package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;

/**
 * 合并页面与弹窗之间的回调
 */
public interface TalAccMergeListener {
    void onSuccess(TalAccResp.TokenResp token, TalAccMergeResult converged);

    void onClose(int type);

    void onCancel(int type);

    void nextPage(int nextPage, TalAccResp.TokenResp token);

    void showToast(String msg, boolean isLong);

    void showLoading(String msg);

    void hideLoading();

    void showSuccess(String msg);
}
