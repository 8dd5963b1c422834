// Stand-in for the Flutter engine's embedding API (host SDK, not served): lets the app's code run under Robolectric.
package io.flutter.app;

import android.app.Application;

/** Base Application of Flutter apps; holds no engine state of its own. */
public class FlutterApplication extends Application {
}
