/*
 * Static helpers that run after an account response. One applies the token and tal id from an
 * account merge to the session singleton. The other stores the tal id and identity mode from a
 * token response and then shows at most one dialog, or passes the data straight to the callback.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.garrora.user.fusion.accmerge.TalAccAutoMergeDialog;
import com.garrora.user.fusion.accmerge.TalAccountDialog;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.identitychange.IdentityChangeDialog;
import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;
import java.util.Map;

public class TalAccSessionUtils {

    /**
     * Logs an analytics event only when the token or tal id is non-empty, but always writes both,
     * even when empty, and sets token type 1. The result is always true. setToken broadcasts the
     * update action.
     */
    public static boolean mergeSuccess(String token, String talId) {
        TalAccApiFactory.getTalAccSession().getLoginStatus();
        if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(talId)) {
            Map<String, String> initialSubData = new HashMap<>();
            initialSubData.put("tal_token", token);
            initialSubData.put("tal_id", talId);
            TalAccUmsManager.getInstance().onSystem(initialSubData, TalAccSessionUtils.class.getSimpleName(), "帐号自动合并");
        }

        ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setToken(token);
        ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setTalId(talId);
        ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setTokenType(1);
        return true;
    }

    /**
     * Returns without calling the callback when the callback or the data is null.
     */
    public static void dispatchPage(Activity activity, TalAccResp.TokenResp data, TalAccApiCallBack callBack) {
        if (callBack == null || data == null) {
            return;
        }
        if (data != null && !TextUtils.isEmpty(data.tal_id)) {
            TalAccSessionApiImp.getInstance().setTalId(data.tal_id);
        }
        // A null or finishing activity gets the data back at once, without setting the identity
        // mode.
        if (activity == null || activity.isFinishing()) {
            callBack.onSuccess(data);
            return;
        }
        // 设置身份模型
        TalAccApiFactory.getTalAccSession().setIdentityMode(data.tal_mode);
        // The checks run in order and the first match wins: dispatch_type 7 with login_ad 1 shows
        // only the non-cancelable merge dialog, and types 3 and 5 come before identity choice or
        // login_ad.
        if (data.dispatch_type == 7) {
            Dialog talAccountDialog = new TalAccAutoMergeDialog(activity, data, callBack);
            talAccountDialog.setCancelable(false);
            talAccountDialog.show();
        } else if (data.dispatch_type == 5 || data.dispatch_type == 3) {
            TalAccountDialog talAccountDialog = new TalAccountDialog(activity, data, callBack);
            talAccountDialog.show();
        } else if (1 == data.is_choose_mode && 1 == data.is_mode_enabled) {
            Dialog identityChangeDialog = new IdentityChangeDialog(activity, data, callBack);
            identityChangeDialog.setCancelable(false);
            identityChangeDialog.show();
        } else if (1 == data.login_ad) {
            TalAccountDialog talAccountDialog = new TalAccountDialog(activity, data, callBack);
            talAccountDialog.show();
        } else {
            callBack.onSuccess(data);
        }
    }

}
