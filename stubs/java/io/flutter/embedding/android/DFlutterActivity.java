// Stand-in for the d_stack plugin's Flutter container Activity (host SDK, not served): lets the app's code run under Robolectric.
package io.flutter.embedding.android;

public class DFlutterActivity extends FlutterActivity {
}
