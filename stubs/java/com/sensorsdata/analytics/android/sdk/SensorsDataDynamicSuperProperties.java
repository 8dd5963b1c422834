// Stand-in for the SensorsData analytics SDK (served, but it is a whole outside service that starts network uploads):
// only the members the app calls.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
