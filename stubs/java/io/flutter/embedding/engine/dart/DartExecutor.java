// Stand-in for the Flutter engine's embedding API (host SDK, not served): lets the app's code run under Robolectric.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/** The messenger of an engine that runs no Dart isolate on this host. */
public class DartExecutor implements BinaryMessenger {
}
