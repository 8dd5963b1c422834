/*
 * Starts the Sensors Analytics SDK and manages the properties attached to every event.
 * initSensorData picks the server address from isRelease. It registers the channel as a fixed
 * super property and adds a dynamic provider that the SDK queries for each event. The provider
 * reads the current login state and the static grade_name at query time, so setGrade_name affects
 * later events without registering anything again. addPublicProperty adds role and grade as fixed
 * super properties and logs the user in with ditchID.
 */
package com.garrora.gongyi.sdk.sensor;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.sdk.common.CommonKt;

import org.json.JSONException;
import org.json.JSONObject;

public class Sensors {

    /**
     * Empty means the dynamic provider does not set public_grade.
     */
    private static String grade_name = "";
    /**
     * A single JSONObject is reused for every provider call, so keys persist: once public_grade is
     * set it keeps its last value even if grade_name later becomes empty.
     */
    private static JSONObject dynamicPropert = new JSONObject();

    public static void initSensorData(Context application, String channel, boolean isRelease) {
        // isRelease selects the release or the debug server address from CommonKt.
        final SAConfigOptions saConfigOptions = new SAConfigOptions(isRelease  ? CommonKt.getSENSOR_RELASE_URL() : CommonKt.getSENSOR_DEBUG_URL());
        // APP_START | APP_END | APP_CLICK | APP_VIEW_SCREEN
        saConfigOptions.setAutoTrackEventType(15);
        saConfigOptions.enableVisualizedAutoTrack(true);
        // Only in debug builds are SDK logging turned on and the shared instance created in
        // DEBUG_ONLY mode before startWithConfigOptions; here isRelease is false, so the ternary
        // always yields the debug address.
        if(!isRelease) {
            saConfigOptions.enableLog(true);
            SensorsDataAPI.sharedInstance(application, isRelease  ? CommonKt.getSENSOR_RELASE_URL() : CommonKt.getSENSOR_DEBUG_URL(), SensorsDataAPI.DebugMode.DEBUG_ONLY);
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        JSONObject properties = new JSONObject();
        try {
            properties.put("public_channel", channel);
            // public_channel is sent with every event from now on.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    // login_status is recomputed on each event, so a login or logout shows up
                    // without re-registration.
                    if(LoginServiceProvider.INSTANCE.isLogin()){
                        dynamicPropert.put("login_status","已登录");
                    }else {
                        dynamicPropert.put("login_status","游客");
                    }
                if(!TextUtils.isEmpty(grade_name)) {
                    dynamicPropert.put("public_grade", grade_name);
                }
                    return dynamicPropert;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returned only if filling the object throws; the stack trace is printed and the
                // dynamic properties are null for that event.
                return null;
            }
        });
    }

    public static void setLoginStatus(String loginStatus) {
    }

    /**
     * Read by the dynamic provider on the next tracked event.
     */
    public static void setGrade_name(String public_grade) {
        Sensors.grade_name = public_grade;
    }

    /**
     * Role and grade are registered as fixed super properties; public_grade is also a key the
     * dynamic provider may write.
     */
    public static void addPublicProperty(String public_role,String ditchID,String grade) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("public_role", public_role);
            properties.put("public_grade", grade);
            // The SDK login runs only for a non-empty ditchID; otherwise the user identity is left
            // as it was.
            if(!TextUtils.isEmpty(ditchID)) {
                SensorsDataAPI.sharedInstance().login(ditchID);
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
