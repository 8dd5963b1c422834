/*
 * The opaque d_stack Flutter container: like the transparent one, it attaches to the engine cached
 * under "d_stack_engine" and shows the loading splash, but keeps the default closing animation.
 */
package com.garrora.gongyi.work.base.flutter

import android.content.Context
import io.flutter.embedding.android.DFlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import tal.com.d_stack.utils.DLog

class XwFlutterBoostActivity:DFlutterActivity() {

    override fun provideSplashScreen(): SplashScreen? {
        return FlutterSplashScreen()
    }



    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // Gives null if no engine was cached under this name.
        return FlutterEngineCache.getInstance().get("d_stack_engine")
    }

    override fun onBackPressed() {
        DLog.logE("listenBackPressed")
        super.onBackPressed()
    }


}
