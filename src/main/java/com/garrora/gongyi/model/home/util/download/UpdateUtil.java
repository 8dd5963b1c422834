/*
 * Manages the downloaded update package, placing it as <package>_v<version>.apk in an
 * xw_upgrade_apk folder under app-specific external storage. It writes a stream there, checks
 * whether the file exists or parses as a package, clears old files, and starts the system
 * installer. For installing, API 24 and up take a content Uri from ContentUriProvider using an
 * authority found in the manifest, which may arrive asynchronously, while older versions use a
 * file Uri.
 */
package com.garrora.gongyi.model.home.util.download;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.garrora.gongyi.sdk.common.context.Applications;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description 安装包的保存、删除与安装工具
 */
public class UpdateUtil {

    /**
     * MIME type that lets the intent resolve to the package installer.
     */
    private static final String MIME_TYPE_APK = "application/vnd.android.package-archive";
    private static final String DIR_NAME_APK = "xw_upgrade_apk";

    private UpdateUtil() {
    }

    /**
     * 获取安装包存储目录：优先取 ContextCompat.getExternalFilesDirs 的第一个目录，
     * 否则使用 context.getExternalFilesDir
     *
     * @return
     */
    public static File getApkFileDir() {
        File[] fileDirs = ContextCompat.getExternalFilesDirs(Applications.context(), DIR_NAME_APK);
        // The first entry is the primary storage folder; it can be null when that storage is
        // unavailable.
        if (fileDirs.length > 0) {
            return fileDirs[0];
        }
        // Reached only if the array is empty.
        return Applications.context().getExternalFilesDir(DIR_NAME_APK);
    }

    /**
     * 我的采用的外部存储目录是：sdcard/Android/data/包名/files/xw_upgrade_apk
     * 最新版本安装包相对路径：包名_vVersion.apk
     *
     * @param version
     * @return
     */
    public static File getApkFile(String version) {
        String packageName = "";
        try {
            // If this fails the name starts with _v; with version 2.1 the file is normally
            // <package>_v2.1.apk.
            packageName = Applications.context().getPackageName();
        } catch (Exception ex) {
        }
        return new File(getApkFileDir(), packageName + "_v" + version + ".apk");
    }


    /**
     * 根据指定的version 获取该apk的file对象
     *
     * @return null:表示该apk没有被下载；not null:表示该apk已经被下载，有对应的file对象
     */
    public static File isApkFileDownloaded(String version) {
        File apkFile = getApkFile(version);
        // Existence only: a partly written file also counts, while getUninatllApkInfo checks
        // whether it parses.
        if (apkFile.exists()) {
            return apkFile;
        }
        return null;
    }

    /**
     * 获取未安装APK的信息
     *
     * @param path
     * @return
     */
    public static boolean getUninatllApkInfo(String path) {
        boolean result = false;
        try {
            PackageManager packageManager = Applications.context().getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES);
            // True only when PackageManager could read the archive; any exception gives false.
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 保存输入流到SD卡
     *
     * @param inputstream
     * @param version
     * @return null 保存失败，not null #File ， 保存成功
     */
    public static File saveApk(InputStream inputstream, String version) {
        // Writes to the same path getApkFile returns, replacing any earlier file for that version.
        File apkFile = getApkFile(version);
        boolean saveFlag = writeFile(apkFile, inputstream);
        if (saveFlag) {
            return apkFile;
        }
        return null;
    }


    /**
     * 将流写入文件存储
     *
     * @param file
     * @param inputstream
     * @return
     */
    public static boolean writeFile(File file, InputStream inputstream) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] bs = new byte[1024];
            while ((len = inputstream.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            os.flush();
            return true;
        } catch (Exception e) {
            try {
                if (file != null && file.exists()) {
                    // 删除指定的文件 ，参数代表想要删除的文件名称
                    closeStream(os);
                    file.delete();
                }
                e.printStackTrace();
            } finally {
                // Returning from finally makes the result false even if the cleanup above throws.
                return false;
            }
        } finally {
            closeStream(os);
            // Both streams are closed on every path, so the caller's input stream cannot be read
            // afterwards.
            closeStream(inputstream);
        }
    }

    /**
     * 删除旧包
     */
    public static void deleteOldApk() {
        File file = getApkFileDir();
        // Deletes only when the folder exists and has at least one entry.
        if (file != null && file.listFiles() != null && file.listFiles().length != 0) {
            deleteFile(file);
        }
    }

    /**
     * 删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        try {
            if (file != null && file.exists()) {
                // Directories are emptied recursively: files at every depth are removed, but the
                // directory entries themselves, including the one passed in, stay.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            if (f.exists()) {
                                if (f.isDirectory()) {
                                    deleteFile(f);
                                } else {
                                    f.delete();
                                }
                            }
                        }
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            // Errors are printed, not thrown, so one failure silently stops the rest of the walk.
            ex.printStackTrace();
        }
    }

    /**
     * 关闭流
     *
     * @param t
     */
    public static void closeStream(Closeable t) {
        try {
            if (t != null) {
                t.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 获取根据采用了哪个FileProvider获取权限信息，然后加以返回
     *
     * @return
     */
    public static String getFileProviderAuthority() {
        try {
            PackageInfo packageInfo = Applications.context().getPackageManager()
                    .getPackageInfo(Applications.context().getPackageName(), PackageManager.GET_PROVIDERS);

            // If the app declares no providers, providers is null, the loop throws, and the catch
            // falls through to the default authority.
            for (ProviderInfo providerInfo : packageInfo.providers) {
                if (FileProvider.class.getName().equals(providerInfo.name)) {
                    // The first FileProvider whose authority ends in .update.file_provider wins.
                    if (providerInfo.authority.endsWith(".update.file_provider")) {
                        return providerInfo.authority;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Fallback is the package name plus .update.file_provider, which FileProvider accepts only
        // if such a provider is declared.
        return Applications.context().getPackageName() + ".update.file_provider";
    }

    /**
     * 安装APK
     */
    public static void installApk(File file) {
        final Intent installApkIntent = new Intent();
        installApkIntent.setAction(Intent.ACTION_VIEW);
        installApkIntent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK is required because the activity is started from the application context rather
        // than an activity.
        installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Greater than M means API 24 and up; API 23 itself takes the file Uri branch below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //在M以上使用FileProvider
            ContentUriProvider.getUriForFile(Applications.context(), getFileProviderAuthority(), file, new ContentUriProvider.UriForFileListener() {

                @Override
                public void uriForFile(Uri uri) {
                    installApkIntent.setDataAndType(uri, MIME_TYPE_APK);
                    // Grants the installer read access to the content Uri.
                    installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Starts only when some activity can handle the intent; otherwise nothing
                    // happens.
                    if (Applications.context() != null && Applications.context().getPackageManager().queryIntentActivities(installApkIntent, 0).size() > 0) {
                        Applications.context().startActivity(installApkIntent);
                    }
                }
            });
        } else {
            // Older versions accept a plain file Uri, so no read grant is added.
            installApkIntent.setDataAndType(Uri.fromFile(file), MIME_TYPE_APK);
            if (Applications.context().getPackageManager().queryIntentActivities(installApkIntent, 0).size() > 0) {
                Applications.context().startActivity(installApkIntent);
            }
        }
    }
}
