/*
 * Implements the security API by building a graphics verification dialog for the given activity,
 * config and callback, showing it, and returning it to the caller.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.security.ITalAccGraphicsVerifiyViewManager;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyConfig;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyDialog;
import com.garrora.user.fusion.security.TalAccGraphicsVerifyResp;

public class TalAccSecurityApi implements ITalAccSecurityApi {

    /**
     * Package-private, so only code in this package can create instances.
     */
    TalAccSecurityApi() {

    }
    @Override
    public ITalAccGraphicsVerifiyViewManager graphicsVerify(Activity activity, TalAccGraphicsVerifyConfig verifyConfig, TalAccApiCallBack<TalAccGraphicsVerifyResp> call) {
        ITalAccGraphicsVerifiyViewManager verifyManager = new TalAccGraphicsVerifyDialog(activity, verifyConfig, call);
        // Shown before returning, so the caller gets an already visible manager; results arrive
        // through call.
        verifyManager.show();
        return verifyManager;
    }
}
