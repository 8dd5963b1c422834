// Stand-in for the Flutter engine's embedding API (host SDK, not served): lets the app's code run under Robolectric.
// No Dart code renders on this host, so the screen keeps showing the splash view it provides.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * No engine is ever created, taken from FlutterEngineCache or attached, and provideFlutterEngine
 * is never called, unlike the real activity, which looks up its cached engine id or asks
 * provideFlutterEngine for an engine.
 */
public class FlutterActivity extends Activity {

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(FlutterActivity.class, cachedEngineId);
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.opaque;

        CachedEngineIntentBuilder(Class<? extends FlutterActivity> activityClass, String cachedEngineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = cachedEngineId;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            backgroundMode = mode;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra("cached_engine_id", cachedEngineId)
                    .putExtra("background_mode", backgroundMode.name());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen splashScreen = provideSplashScreen();
        View splash = splashScreen == null ? null : splashScreen.createSplashView(this, savedInstanceState);
        if (splash != null) {
            setContentView(splash);
        }
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }
}
