/*
 * Callback reporting whether a requested runtime permission set was granted.
 */
package com.garrora.gongyi.sdk.per;

public interface PermissionListener {

  void permisstionGrant();

  /**
   * Returning true tells the caller the denial was handled; the default false lets it apply its
   * fallback.
   */
  default boolean permisstionDenied() {
    return false;
  }
}
