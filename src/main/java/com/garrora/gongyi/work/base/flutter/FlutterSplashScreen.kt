/*
 * Supplies the splash view shown while the cached Flutter engine draws its first frame: a
 * full-screen vertical layout centring one loading animation, started when the view is created and
 * stopped just before handing over to Flutter.
 */
package com.garrora.gongyi.work.base.flutter

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.garrora.gongyi.work.widget.loading.DouYinLoadingView
import io.flutter.embedding.android.SplashScreen

class FlutterSplashScreen : SplashScreen{
    /**
     * Kept so transitionToFlutter can stop the same animation that createSplashView started; it
     * stays null until the view is created.
     */
    var douyinView : DouYinLoadingView? = null
    override fun createSplashView(context: Context, savedInstanceState: Bundle?): View? {
            douyinView = DouYinLoadingView(context)

        val linearLayout = LinearLayout(context)
        linearLayout.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                this.gravity = Gravity.CENTER
            }
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(douyinView,)
        }
        douyinView?.start()
        return linearLayout
    }

    override fun transitionToFlutter(onTransitionComplete: Runnable) {
        douyinView?.stop()
        // The callback runs right away, so the splash ends with no fade; if it were never run, the
        // splash would stay on screen.
        onTransitionComplete.run()

    }


}
