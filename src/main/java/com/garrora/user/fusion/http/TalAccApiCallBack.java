/*
 * Base callback for SDK calls. Subclasses must handle success, while errors and cancels are only
 * logged under the TalFusion tag unless overridden.
 */
package com.garrora.user.fusion.http;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TallAccCanceMsg;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

/**
 * 对外的接口回调
 */
public abstract class TalAccApiCallBack<T> {

    public abstract void onSuccess(T data);

    public void onError(TalAccErrorMsg errorMsg) {
        TalAccLoggerFactory.getLogger("TalFusion").i("onError:" + errorMsg);
    }

    public void onCancel(TallAccCanceMsg cancelMsg) {
        TalAccLoggerFactory.getLogger("TalFusion").i("onCancel");
    }
}
