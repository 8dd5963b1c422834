/*
 * Takes an APK path from the launching intent, makes sure the file exists, secures permission to
 * install from unknown sources, then hands the file to UpdateUtil.installApk and closes itself. On
 * Android 8.0 and later it first checks canRequestPackageInstalls. If installs are not allowed, it
 * requests REQUEST_INSTALL_PACKAGES. If that is denied, it opens this package's
 * unknown-app-sources settings screen and checks again when that screen returns. Below 8.0 it
 * installs straight away. The flow ends with finish(), either once the install has started or
 * after a toast explains why it cannot start.
 */
package com.garrora.gongyi.model.home.ui.installapk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.garrora.gongyi.model.home.util.download.UpdateUtil;
import com.garrora.gongyi.sdk.common.util.sys.AppUtil;
import com.garrora.gongyi.sdk.common.util.toast.MessageToastKt;

import java.io.File;
import java.util.List;

/**
 * 安装应用的Activity
 */
public class InstallApkActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the "apkFilePath" extra. installApk reads it, and installApk is reached
     * only after onCreate has confirmed that the file exists.
     */
    public String apkFilePath;
    /**
     * Links the runtime permission request in checkPermission to its handling in
     * onRequestPermissionsResult.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 102;
    /**
     * Tags the settings-screen launch so that onActivityResult ignores results with any other
     * request code.
     */
    private static final int GET_UNKNOWN_APP_SOURCES_CODE = 103;

    public static void actionLaunch(Context context, String apkFilePath) {
        Intent intent = new Intent(context, InstallApkActivity.class);
        intent.putExtra("apkFilePath", apkFilePath);
        // FLAG_ACTIVITY_NEW_TASK lets a caller that is not an Activity, such as the application
        // context, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            apkFilePath = getIntent().getStringExtra("apkFilePath");
        }
        // A null or empty path, or a path to a file that is not there, gets a toast and finish()
        // without any permission request.
        if (TextUtils.isEmpty(apkFilePath) || !new File(apkFilePath).exists()) {
            Toast.makeText(this, "安装包路经不存在，请重新下载", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            checkPermission();
        }
    }

    private void checkPermission() {
        // Before Android 8.0 there is no per-app install permission to check, so the install
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //适配安卓8.0
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, BASIC_PERMISSION_REQUEST_CODE);
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE) {
            //权限申请结果返回
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //适配安卓8.0
                    //未授权时跳转到未知来源应用设置页
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
                    // The settings screen is launched only if some activity resolves the intent;
                    // otherwise the user gets instructions in a toast and the screen closes.
                    if (infos.size() > 0) {
                        startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES_CODE);
                    } else {
                        MessageToastKt.showToast("安装应用需要打开未知来源权限,找到" + AppUtil.getAppName() + "并打开,设置允许来自此来源的应用");
                        finish();
                    }
                } else {
                    installApk();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //适配安卓8.0,8.0需要先设置允许安装应用,在检测权限
                // The result code from the settings screen is not used. Instead the permission is
                // read again, because that result does not report what the user changed.
                if (getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                } else {
                    MessageToastKt.showToast("安装应用需要打开未知来源权限,找到" + AppUtil.getAppName() + "并打开,设置允许来自此来源的应用");
                    finish();
                }
            } else {
                installApk();
            }
        }
    }

    // 安装apk
    private void installApk() {
        // finish() follows immediately, so this screen does not stay behind the system installer.
        UpdateUtil.installApk(new File(apkFilePath));
        finish();
    }

    /**
     * Not calling super disables the back key, so the screen closes only through its own finish()
     * calls.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
