/*
 * One denied permission, with whether Dexter's AndroidPermissionService reported the denial as
 * permanent.
 */
package com.garrora.gongyi.sdk.per.dexter.listener;

public final class PermissionDeniedResponse {
    private final String permissionName;
    private final boolean permanentlyDenied;

    public PermissionDeniedResponse(String permissionName, boolean permanentlyDenied) {
        this.permissionName = permissionName;
        this.permanentlyDenied = permanentlyDenied;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isPermanentlyDenied() {
        return permanentlyDenied;
    }
}
