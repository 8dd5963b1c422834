// Stand-in for the Flutter engine's embedding API (host SDK, not served): lets the app's code run under Robolectric.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode { opaque, transparent }
}
