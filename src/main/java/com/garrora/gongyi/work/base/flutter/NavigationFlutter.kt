/*
 * Opens a Flutter route from native code. The page is described as a d_stack push node and
 * registered with the node manager. A container activity is started only when
 * DStackActivityManager reports that the wanted class is not already the same activity. Both
 * container classes attach to the engine cached under "d_stack_engine", so that engine must
 * already be in FlutterEngineCache.
 */
package com.garrora.gongyi.work.base.flutter

import android.content.Intent
import com.garrora.gongyi.sdk.common.context.Applications
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import tal.com.d_stack.DStack
import tal.com.d_stack.node.DNode
import tal.com.d_stack.node.DNodeManager
import tal.com.d_stack.observer.DStackActivityManager
import tal.com.d_stack.utils.DLog

/**
 * 打开 flutter 页面
 * 需要把弹窗加入flutter栈中
 * @param pageName flutter 页面路由
 *
 */
/**
 * 打开 flutter 页面
 * @param isTransparent 是否透明
 *  需要把弹窗加入flutter栈中
 */
fun openFlutterPage(pageName: String, isTransparent: Boolean = false, arguments: Map<String, Any> = emptyMap()) {
    // Transparent pages use the container whose finish has no exit animation.
    val dActivity: Class<*> = if (isTransparent) TransFlutterBoostActivity::class.java else XwFlutterBoostActivity::class.java
    DLog.logD("要打开的flutter页面路由是：$pageName")
    val boostNode = DNode.Builder()
        .target(pageName)
        .params(arguments)
        .pageType("flutter")
        .action("push")
        .boundary(true)
        .build()
    /**
     * 1、常驻时，首次进入为开屏页
     * 2、非常驻时，首次进入为app首页
     */
    if (!DStack.getInstance().isFlutterApp && !DStackActivityManager.getInstance().haveFlutterContainer()) {
        // When the app is not a Flutter app and no Flutter container is open yet, this node is
        // marked as the home page.
        boostNode.setHomePage(true)
    }
    val isSameActivity = DStackActivityManager.getInstance().isSameActivity(dActivity)
    // checkNode runs in both branches; when the activity is reused, no intent is sent.
    DNodeManager.getInstance().checkNode(boostNode)
    if (!isSameActivity) {
        val builder =
            FlutterActivity.withCachedEngine("d_stack_engine")
        //透明背景
        if (isTransparent) builder.backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
        // The builder fills the intent for the cached engine, and setClass then redirects it to
        // the chosen subclass while keeping those extras.
        val intent = builder.build(Applications.context())
        intent.setClass(Applications.context(), dActivity)
        // Applications.context() may not be an Activity, and starting an activity from a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        Applications.context().startActivity(intent)
    }

}
