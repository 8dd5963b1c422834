/*
 * Builds three JSON object strings describing what the app holds about the device, the signed-in
 * user and the user's saved content. Each method fills a fresh map with a fixed set of keys and
 * serializes it with fastjson. Device values come from the TalDeviceSdk singleton, while the user
 * and saved-content methods branch on LoginServiceProvider's login flag. The methods share no
 * state and need no call order.
 */
package com.garrora.gongyi.model.com.util;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.garrora.gongyi.model.servvice.entity.User;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.sdk.common.context.Applications;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import com.garrora.user.device.openapi.TalDeviceSdk;

import java.util.HashMap;
import java.util.Map;

public class PersonInfoCollectUtil {
    /**
     * The same eleven keys are always present; guid, idfa and ip are always empty strings, and the
     * rest hold whatever the SDK helpers return.
     */
    public static String getDeviceInfo(){
        Map<String,Object> data = new HashMap<>();
        data.put("deviceId", TalDeviceSdk.getInstance().getDeviceInfoHelper().getAndroidId());
        data.put("imei",TalDeviceSdk.getInstance().getDeviceInfoHelper().getImei());
        data.put("imsi",TalDeviceSdk.getInstance().getNetInfoHelper().getImsi());
        data.put("guid","");
        data.put("idfa","");
        data.put("oaid",( TalDeviceSdk.getInstance().getDeviceInfoHelper().getOAID()));
        data.put("mac",TalDeviceSdk.getInstance().getNetInfoHelper().getWifiMac());
        data.put("ip","");
        // The operator value is stored as the SDK returns it, without conversion to a string.
        Object operatorType =TalDeviceSdk.getInstance().getNetInfoHelper().getOperator();
        data.put("operator",operatorType);
        data.put("brand",Build.BRAND);

        // The network type needs the application context from Applications.
        String isNetType =TalDeviceSdk.getInstance().getNetInfoHelper().getWifiOrTelephony(Applications.context());
        data.put("network",isNetType);
        data.put("deviceModel",TalDeviceSdk.getInstance().getDeviceInfoHelper().getModel());
        data.put("phoneVersion",TalDeviceSdk.getInstance().getSysInfoHelper().getApiVersion());
        return JSONArray.toJSON(data).toString();
    }

    public static String getUserInfo(){
        Map<String,Object> data = new HashMap<>();
        data.put("avatar","");
        // Logged out, every field is an empty string, so the JSON has the same keys in both
        // branches; avatar is empty in either case.
        if(!LoginServiceProvider.INSTANCE.isLogin()){
            data.put("phone","");
            data.put("nickname","");
            data.put("grade","");
            data.put("school","");
            data.put("city","");
        }else{
            User user = UserPreHelper.Companion.getInstance().getUserInfo();
            data.put("phone",UserPreHelper.Companion.getInstance().getUserPhone());
            data.put("nickname",user.getName());
            data.put("grade",user.getGrade_name());
            if(user.getOrgan_name()!=null&&user.getOrgan_name().getOrgan()!=null){
                data.put("school",user.getOrgan_name().getOrgan());
            }else{
                data.put("school","");
            }

            // The city joins province, city and district with no separator, skipping null parts:
            // province "A", city null, district "C" gives "AC". Without a province the field is
            // empty even when city is set.
            if(user.getOrgan_name()!=null&&user.getOrgan_name().getProvince()!=null){
                data.put("city",user.getOrgan_name().getProvince()+(user.getOrgan_name().getCity()!=null?user.getOrgan_name().getCity():"")+(user.getOrgan_name().getDistrict()!=null?user.getOrgan_name().getDistrict():""));
            }else{
                data.put("city","");
            }
        }
        return JSONArray.toJSON(data).toString();
    }

    public static String getUseSaveInfo(){
        Map<String,Object> data = new HashMap<>();
        // Both branches emit the same five keys; only a logged-in user gets the fixed in-app link
        // strings.
        if(!LoginServiceProvider.INSTANCE.isLogin()){
            data.put("searchHistory","");
            data.put("watchHistory","");
            data.put("collect","");
            data.put("voice","");
            data.put("error","");
        }else{
            data.put("searchHistory", "xiwang://?act=search_history");
            data.put("watchHistory","xiwang://?act=watch_history");
            data.put("collect","xiwang://?act=my_collect");
            data.put("voice","xiwang://?act=ai_home");
            data.put("error","xiwang://?act=error_book");
        }
        return JSONArray.toJSON(data).toString();
    }

}
