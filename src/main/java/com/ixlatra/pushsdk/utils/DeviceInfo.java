/*
 * Reads device facts for reporting: build properties, the telephony device id, total and available
 * memory, and CPU load sampled from /proc/stat. Methods that need a system service use the context
 * stored by init and return an empty string or zero until it is set. The build-property methods
 * and getCpuRatio need no context. Exceptions caught while reading services or the file yield the
 * same empty or zero results.
 */
package com.ixlatra.pushsdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DeviceInfo {

    private static final String TAG = DeviceInfo.class.getSimpleName();
    private static Context mContext = null;

    /**
     * 初始化DeviceInfo
     *
     * @param context
     */
    public static void init(final Context context) {
        mContext = context;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备ID
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceID() {
        String sn = android.os.Build.SERIAL;
        return sn;
    }

    /**
     * 获取设备OS版本
     */
    public static String getOSver() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取设备SN
     */
    public static String getSn() {
        if (mContext == null) {
            return "";
        }

        // Without READ_PHONE_STATE granted, the id is not requested at all and "" is returned.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String sn = "";
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from the lookup is logged and the empty default is kept.
            sn = tm.getDeviceId();
        } catch (Exception ex) {
            Log.e(TAG, "getSn exception:" + ex.getMessage());
        }
        return sn;
    }

    /**
     * 获取总物理内存
     *
     * @return 内存大小kb
     */
    public static int getMemTotal() {
        if (mContext == null) {
            return 0;
        }
        long mTotal = 0;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // totalMem is in bytes, so dividing by 1024 gives kilobytes. For example, 4294967296
            // bytes becomes 4194304, and the long is narrowed to int on return.
            mTotal = memoryInfo.totalMem / 1024;
        } catch (Exception e) {
            mTotal = 0;
        }
        return (int) mTotal;
    }

    /**
     * 可用内存比例
     *
     * @return 可用内存与总内存之比
     */
    public static double getMemRatio() {
        if (mContext == null) {
            return 0.0d;
        }
        double ratio = 0.0d;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // A zero total would divide by zero, so in that case the ratio stays 0.0. Otherwise,
            // 1.5 GB available of 6 GB total gives 0.25.
            if (0 != memoryInfo.totalMem) {
                ratio = (memoryInfo.availMem / (double) memoryInfo.totalMem);
            }
        } catch (Exception e) {

        }
        return ratio;
    }

    /**
     * 获取CPU占用率
     *
     * @return 两次采样间非空闲时间所占比例
     */
    public static double getCpuRatio() {
        long oldIndle;
        long oldTotal;
        try {
            RandomAccessFile statfile =
                    new RandomAccessFile("/proc/stat", "r");
            // Reads the first, aggregate line of /proc/stat, split on single spaces. Field 5 is
            // used as idle time, and fields 2, 3, 4, 6, 7 and 8 are summed as busy time.
            String[] oldstatinfos = statfile.readLine().split(" ");

            oldIndle = (Long.parseLong(oldstatinfos[5]));
            oldTotal =
                    (Long.parseLong(oldstatinfos[2])
                            + Long.parseLong(oldstatinfos[3])
                            + Long.parseLong(oldstatinfos[4])
                            + Long.parseLong(oldstatinfos[6])
                            + Long.parseLong(oldstatinfos[7]) + Long
                            .parseLong(oldstatinfos[8]));
            try {
                // Waits 360 ms so the second read reflects how much the counters grow over an
                // interval. An interrupt only shortens the wait.
                Thread.sleep(360);
            } catch (Exception e) {
            }
            // Rewinds to reread the same line, then closes the file.
            statfile.seek(0);
            String[] statinfos = statfile.readLine().split(" ");
            statfile.close();

            long indle = (Long.parseLong(statinfos[5]));
            long total =
                    (Long.parseLong(statinfos[2])
                            + Long.parseLong(statinfos[3])
                            + Long.parseLong(statinfos[4])
                            + Long.parseLong(statinfos[6])
                            + Long.parseLong(statinfos[7]) + Long
                            .parseLong(statinfos[8]));
            // Divides busy growth by busy plus idle growth. Old busy 3000 and idle 1000 with new
            // busy 3040 and idle 1060 give 40 / 100 = 0.4, and the float result is widened to
            // double.
            return (float) (total - oldTotal) / (total + indle - oldTotal - oldIndle);
        } catch (IOException e) {
            Log.e(TAG, "get cpu usage failed!!!");
            e.printStackTrace();
        }

        return 0.0d;
    }

    /**
     * 获取CPU架构
     */
    public static String getCpuArch() {
        return System.getProperty("os.arch");
    }
}
