/*
 * Fills ARouter's route-map cache from a fixed list of generated route-table class names, then
 * initializes ARouter and registers the group tables on the running instance. A name is kept only
 * if Class.forName finds it, so any table absent from the build is dropped silently. The cache
 * must be written before ARouter.init, and the groups registered after it.
 */
package com.garrora.gongyi.work.base.task

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.utils.Consts
import com.garrora.gongyi.sdk.common.util.Logger
import com.wxy.appstartfaster.task.AppStartTask

class ArouterStartTask(val application: Application) : AppStartTask() {

    override fun run() {
        // No APK is scanned here: as that scan would, the route tables present in this build are taken by name;
        // ARouter's route-map cache names them for init, then the groups are added.
        val tables = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Interceptors\$\$app", "Group\$\$comm",
            "Group\$\$detail", "Group\$\$detial", "Group\$\$error", "Group\$\$home", "Group\$\$login", "Group\$\$search")
            .map { Consts.ROUTE_ROOT_PAKCAGE + ".ARouter\$\$" + it }.filter { runCatching { Class.forName(it) }.isSuccess }
        // The version name and code are stored with the set so the cache matches the installed
        // build.
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables.filter { !it.contains("\$\$Group\$\$") }.toSet())
            .putString(Consts.LAST_VERSION_NAME, info.versionName).putInt(Consts.LAST_VERSION_CODE, info.versionCode).apply()
        val start = System.currentTimeMillis()
        // apply() writes to disk later, but SharedPreferences updates its in-memory map at once,
        // so init in this process already sees the set written above.
        ARouter.init(application)
        Logger.i(
            "AppStartTask:",
            "ArouterStartTask 执行执行耗时:" + (System.currentTimeMillis() - start)
        )
        tables.filter { it.contains("\$\$Group\$\$") }
            .forEach { ARouter.getInstance().addRouteGroup(Class.forName(it).newInstance() as IRouteGroup) }
    }

    override fun needWait() = true
    override fun isRunOnMainThread() = false
}
