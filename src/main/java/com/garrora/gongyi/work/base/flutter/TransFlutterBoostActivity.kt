/*
 * A d_stack Flutter container for transparent pages: it reuses the engine cached as
 * "d_stack_engine", shows the loading splash, and closes without an exit animation.
 */
package com.garrora.gongyi.work.base.flutter

import android.content.Context
import io.flutter.embedding.android.DFlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import tal.com.d_stack.utils.DLog

class TransFlutterBoostActivity: DFlutterActivity() {

    override fun provideSplashScreen(): SplashScreen? {
        return FlutterSplashScreen()
    }


    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // Gives null if nothing was cached under this name.
        return FlutterEngineCache.getInstance().get("d_stack_engine")
    }

    override fun finish() {
        super.finish()
        // Zero animation resources after finish remove the closing transition, so the page
        // underneath shows at once.
        overridePendingTransition(0, 0)
    }
    override fun onBackPressed() {
        DLog.logE("listenBackPressed")
        super.onBackPressed()
    }


}
