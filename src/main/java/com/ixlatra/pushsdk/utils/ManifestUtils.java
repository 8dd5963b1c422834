/*
 * Reads string meta-data values declared in the manifest for the application, a receiver or a
 * service, looking each one up through PackageManager with GET_META_DATA. Each method returns null
 * when the package or component is not found, after printing the stack trace.
 */
package com.ixlatra.pushsdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;

public class ManifestUtils {
    /**
     * 读取 application 中meta-data节点
     * @param context
     * @param key
     * @return
     */
    public static String readMetaDataFromApplication(final Context context, String key) {
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The bundle is null when no meta-data is declared, so it is checked before getString
            // is called. getString itself returns null for a missing or non-string value.
            value = appInfo.metaData != null ? appInfo.metaData.getString(key) : null;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取指定类名的 receiver 中 meta-data 节点数据
     * @param context
     * @param receiverClassName
     * @param key
     * @return
     */
    public static String readMetaDataFromBroadCast(final Context context, Class receiverClassName, String key) {
        String value = null;
        try {
            // The component name combines the context's package with the given class, so the class
            // must be declared in this app's manifest to be found.
            ComponentName componentName = new ComponentName(context, receiverClassName);
            ActivityInfo activityInfo = context.getPackageManager().getReceiverInfo(componentName, PackageManager.GET_META_DATA);
            value = activityInfo.metaData.getString(key);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String readMetaDataFromService(final Context context, Class receiverClassName, String key) {
        String value = null;
        try {
            ComponentName componentName = new ComponentName(context, receiverClassName);
            // Same lookup as for a receiver, but through getServiceInfo. The parameter named
            // receiverClassName is the service class.
            ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(componentName, PackageManager.GET_META_DATA);
            value = serviceInfo.metaData.getString(key);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
