/*
 * Static helpers that request runtime permissions through the bundled Dexter builder and query
 * current grant state. Each check method chains a context or activity, withPermissionDesc, the
 * permission set and a listener, then calls check(). Results go to the caller's
 * PermissionListener: a grant calls permisstionGrant, and a denial calls permisstionDenied. When
 * that returns false, the helper finishes the activity, or for calendar permissions shows a toast
 * instead. With a null PermissionListener nothing is reported and the activity stays open.
 */
package com.garrora.gongyi.sdk.per;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garrora.gongyi.sdk.per.dexter.Dexter;
import com.garrora.gongyi.sdk.per.dexter.MultiplePermissionsReport;
import com.garrora.gongyi.sdk.per.dexter.listener.PermissionDeniedResponse;
import com.garrora.gongyi.sdk.per.dexter.listener.PermissionGrantedResponse;
import com.garrora.gongyi.sdk.per.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.garrora.gongyi.sdk.per.dexter.listener.single.BasePermissionListener;

import java.util.ArrayList;

public class PermissionUtil {

  /**
   * Delegates to PermissionPageUtils.jumpPermissionPage for the given activity.
   */
  public static void startSetting(Activity activity) {
    new PermissionPageUtils(activity).jumpPermissionPage();
  }


  public static void checkCameraAndSdPermission(final Activity activity, String desc,
      final PermissionListener permissionListener) {
    // Camera and both external storage permissions are requested as one group. Grant is reported
    // only if all three are granted, so refusing any single one takes the denial path.
    Dexter.withContext(activity).withPermissionDesc(desc).withPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new BaseMultiplePermissionsListener() {
      @Override
      public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (permissionListener == null) {
          return;
        }
        if (report.areAllPermissionsGranted()) {
          permissionListener.permisstionGrant();
        } else {
          // True means the listener dealt with the denial and the activity is kept; false closes
          // it.
          if (permissionListener.permisstionDenied()) {
            return;
          }
          activity.finish();
        }
      }
    }).check();
  }

  /**
   * 检查相机权限
   */
  public static void checkCameraPermission(final Activity activity, String desc,
      PermissionListener permissionListener) {
    Dexter.withActivity(activity).withPermissionDesc(desc).withPermission(Manifest.permission.CAMERA)
        .withListener(new BasePermissionListener() {
          @Override
          public void onPermissionGranted(PermissionGrantedResponse response) {
            if (permissionListener != null) {
              permissionListener.permisstionGrant();
            }
          }

          // Single-permission variant: this fires on refusal and follows the same keep-or-finish
          // rule as the group methods.
          @Override
          public void onPermissionDenied(PermissionDeniedResponse response) {
            if (permissionListener != null) {
              if (permissionListener.permisstionDenied()) {
                return;
              }
              activity.finish();
            }
          }
        }).check();
  }


  public static void checkSdCardPermission(final Activity activity, String desc,
      PermissionListener permissionListener) {
    // Read and write storage form one group; denying either counts as denial of both.
    Dexter.withActivity(activity).withPermissionDesc(desc).withPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(new BaseMultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (permissionListener == null) {
              return;
            }
            if (report.areAllPermissionsGranted()) {
              permissionListener.permisstionGrant();
            } else {
              if (permissionListener.permisstionDenied()) {
                return;
              }
              activity.finish();
            }
          }
        }).check();
  }

  public static void checkriliPermission(final Activity activity, String desc,
      final PermissionListener permissionListener) {
    // Both calendar permissions are requested together and must all be granted.
    Dexter.withActivity(activity).withPermissionDesc(desc).withPermissions(
        Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).withListener(
        new BaseMultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (permissionListener == null) {
              return;
            }
            if (report.areAllPermissionsGranted()) {
              permissionListener.permisstionGrant();
            } else {
              //权限被拒绝时只提示，不finish当前页面
              if (permissionListener.permisstionDenied()) {
                return;
              }
              // The activity stays open; only a short toast reports the refusal.
              Toast.makeText(activity, "您拒绝了该权限,将不会收到日历提醒", Toast.LENGTH_SHORT).show();
            }
          }
        }).check();
  }

  /**
   * 检查录音权限
   */
  public static void checkRecordPermission(Activity activity, String desc,
      PermissionListener permissionListener) {
    // Audio recording follows the same grant and keep-or-finish rule as the camera check.
    Dexter.withContext(activity).withPermissionDesc(desc).withPermission(
        Manifest.permission.RECORD_AUDIO).withListener(new BasePermissionListener() {
      @Override
      public void onPermissionGranted(PermissionGrantedResponse response) {
        if (permissionListener != null) {
          permissionListener.permisstionGrant();
        }
      }

      @Override
      public void onPermissionDenied(PermissionDeniedResponse response) {
        if (permissionListener != null) {
          if (permissionListener.permisstionDenied()) {
            return;
          }
          activity.finish();
        }
      }
    }).check();
  }


  /**
   * 判读一组权限全部通过才能通过
   *
   * @param permissions 权限
   * @return true 都通过授权了 false 未通过授权
   */
  public static boolean isGrantedPermissionGroup(Activity context, ArrayList<String> permissions) {
    // A null or empty list counts as granted, because there is nothing to refuse.
    if (permissions == null || permissions.size() == 0) {
      return true;
    }
    // Stops at the first ungranted entry: for [CAMERA, RECORD_AUDIO] with camera refused, it
    // returns false without checking audio.
    for (String permission : permissions) {
      if (!isGranted(context, permission)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 判断单个权限是否已授权，Android M 以下视为已授权
   *
   * @param permission 权限
   */
  public static boolean isGranted(Activity activity, String permission) {
    try {
      // A null or empty permission name is treated as not granted.
      if (TextUtils.isEmpty(permission)) {
        return false;
      }
      // Runtime grants are only queried from API 23 on; older versions return true
      // unconditionally.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(activity, permission)
            == PackageManager.PERMISSION_GRANTED) {
          return true;
        } else {
          return false;
        }
      } else {
        return true;
      }
    } catch (Exception e) {
      // Any exception raised by the check is printed and reported as not granted.
      e.printStackTrace();
      return false;
    }
  }
}
