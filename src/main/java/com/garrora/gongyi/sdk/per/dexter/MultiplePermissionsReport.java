/*
 * Outcome of one Dexter check, split into granted and denied responses in the order Dexter adds
 * them. Only code in this package can add entries, and the getters return the live lists.
 * areAllPermissionsGranted is true exactly when nothing was denied.
 */
package com.garrora.gongyi.sdk.per.dexter;

import com.garrora.gongyi.sdk.per.dexter.listener.PermissionDeniedResponse;
import com.garrora.gongyi.sdk.per.dexter.listener.PermissionGrantedResponse;

import java.util.ArrayList;
import java.util.List;

public final class MultiplePermissionsReport {
    private final List<PermissionGrantedResponse> granted = new ArrayList<>();
    private final List<PermissionDeniedResponse> denied = new ArrayList<>();

    void add(PermissionGrantedResponse response) {
        granted.add(response);
    }

    void add(PermissionDeniedResponse response) {
        denied.add(response);
    }

    public List<PermissionGrantedResponse> getGrantedPermissionResponses() {
        return granted;
    }

    public List<PermissionDeniedResponse> getDeniedPermissionResponses() {
        return denied;
    }

    public boolean areAllPermissionsGranted() {
        return denied.isEmpty();
    }
}
