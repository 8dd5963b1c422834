/*
 * No-op base class; Dexter calls exactly one of these methods for each requested permission.
 */
package com.garrora.gongyi.sdk.per.dexter.listener.single;

import com.garrora.gongyi.sdk.per.dexter.listener.PermissionDeniedResponse;
import com.garrora.gongyi.sdk.per.dexter.listener.PermissionGrantedResponse;

/** Answer for one permission; override what you need. */
public class BasePermissionListener {

    public void onPermissionGranted(PermissionGrantedResponse response) {
    }

    public void onPermissionDenied(PermissionDeniedResponse response) {
    }
}
