/*
 * Submits a name and ID number for real-name verification and returns a String result through the
 * callback.
 */
package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.security.TalAccAuthenticationConfig;

/**
 * 实名认证
 */
public interface ITalAccIdentityApi {
    void identityAuthentication(TalAccAuthenticationConfig config, TalAccApiCallBack<String> callBack);
}
