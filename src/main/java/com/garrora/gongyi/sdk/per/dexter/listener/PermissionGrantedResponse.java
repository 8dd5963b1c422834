/*
 * One granted permission, as reported by Dexter's check.
 */
package com.garrora.gongyi.sdk.per.dexter.listener;

public final class PermissionGrantedResponse {
    private final String permissionName;

    public PermissionGrantedResponse(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
