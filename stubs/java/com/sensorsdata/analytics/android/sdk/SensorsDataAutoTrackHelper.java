// Stand-in for the SensorsData analytics SDK (served, but it is a whole outside service that starts network uploads):
// the auto-track hooks the app calls; each logs the event the SDK would have recorded.
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    private static final String TAG = "SA.AutoTrack";

    public static void trackViewOnClick(View view) {
        if (view != null) {
            Log.d(TAG, "$AppClick " + view.getClass().getSimpleName() + " id=" + view.getId());
        }
    }

    /** The SDK's hook after WebView.loadUrl, where it would attach its H5 tracking bridge; none here. */
    public static void loadUrl2(View webView, String url) {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
        Log.d(TAG, "$AppViewScreen " + fragment.getClass().getName());
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) {
            trackFragmentResume(fragment);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackFragmentResume(fragment);
        }
    }
}
