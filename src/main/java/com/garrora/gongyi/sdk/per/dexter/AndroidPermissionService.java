/*
 * Thin wrapper over PermissionChecker and ActivityCompat for checking, requesting and asking for
 * rationale on permissions. Null activities turn requests into no-ops and rationale queries into
 * false.
 */
package com.garrora.gongyi.sdk.per.dexter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

class AndroidPermissionService {

  int checkSelfPermission(Context context, String permission) {
    return PermissionChecker.checkSelfPermission(context, permission);
  }

  void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    if (activity == null) {
      return;
    }
    ActivityCompat.requestPermissions(activity, permissions, requestCode);
  }

  boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
    if (activity == null) {
      return false;
    }
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
  }

  /**
   * Below API 23 nothing is reported as permanently denied. From 23 it is the inverse of the
   * rationale flag, so a null activity, whose rationale is false, reports true.
   */
  boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }

    return !shouldShowRequestPermissionRationale(activity, permission);
  }
}
