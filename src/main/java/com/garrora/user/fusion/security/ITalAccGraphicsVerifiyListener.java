/*
 * Callbacks for a graphic verification: load finished, success with a response, user cancel, or
 * failure with an error.
 */
package com.garrora.user.fusion.security;

import com.garrora.user.fusion.entity.TalAccErrorMsg;

public interface ITalAccGraphicsVerifiyListener extends ITalAccGraphicsVerifiyViewManager {

    void loadingSucess();

    void success(TalAccGraphicsVerifyResp talAccGraphicsVerifyResp);

    void cancel();

    void fail(TalAccErrorMsg talAccErrorMsg);

}
