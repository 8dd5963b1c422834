/*
 * Reports a notification click to a server. buildSingleClick combines the URL and vendor id from
 * the message with ids and the vendor's device token read from SharedPreferencesUtils.
 * clickCallback posts these as JSON to that URL asynchronously on the shared OkHttp client, and
 * the caller's Callback receives the outcome.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixlatra.pushsdk.model.ClickCallbackData;
import com.ixlatra.pushsdk.model.PushVendor;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ClickCallbackUtils {

    /**
     * 点击回调提交服务端
     *
     * @param singleClick 点击回调的数据
     * @param callback    回调
     */
    public static void clickCallback(ClickCallbackData.SingleClick singleClick, Callback callback) {
        // Without a URL nothing is sent and the callback is never invoked.
        String psurl = singleClick.getPsurl();
        if (psurl == null || psurl.isEmpty()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        String psuid = singleClick.getPsuid();
        String pscid = singleClick.getPscid();
        String token = singleClick.getToken();
        Integer psvid = singleClick.getPsvid();
        // Only non-empty values become JSON properties. For example, token "t1", an empty psuid, a
        // null pscid and psvid 3 give {"token":"t1","psvid":3}.
        if (token != null && !token.isEmpty()) {
            jsonObject.addProperty("token", token);
        }
        if (psuid != null && !psuid.isEmpty()) {
            jsonObject.addProperty("psuid", psuid);
        }
        if (pscid != null && !pscid.isEmpty()) {
            jsonObject.addProperty("pscid", pscid);
        }
        if (psvid != null) {
            jsonObject.addProperty("psvid", psvid);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request =
                new Request.Builder()
                        .url(psurl)
                        .post(requestBody)
                        .build();
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread.
        OkHttpClientUtils.getOkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 构建ClickCallbackData#SingleClick对象
     *
     * @param context
     * @param psUrl   消息体里会带上
     * @param psvid   通常是被回调的厂商
     * @return
     */
    public static ClickCallbackData.SingleClick buildSingleClick(Context context, String psUrl, int psvid) {
        if (psUrl == null || psUrl.isEmpty()) {
            return null;
        }

        String psuid = null;
        // The default is an empty String, so getParam reads a String and an absent key yields ""
        // rather than null. clickCallback then leaves such empty values out.
        Object uid = SharedPreferencesUtils.getParam(context, "key_pspush_id", "");
        if (uid instanceof String) {
            psuid = (String) uid;
        }

        String pscid = null;
        Object cid = SharedPreferencesUtils.getParam(context, "key_pspush_cid", "");
        if (cid instanceof String) {
            pscid = (String) cid;
        }

        String devideTokenKey = PushVendor.getDeviceTokenKey(psvid);
        String token = null;
        // No token is looked up when the vendor id maps to no token key.
        if (devideTokenKey != null) {
            Object result = SharedPreferencesUtils.getParam(context, devideTokenKey, "");
            if (result instanceof String) {
                token = (String) result;
            }
        }

        ClickCallbackData.SingleClick singleClick = new ClickCallbackData.SingleClick();
        singleClick.setPsurl(psUrl);
        singleClick.setPsvid(psvid);
        singleClick.setToken(token);
        singleClick.setPsuid(psuid);
        singleClick.setPscid(pscid);
        return singleClick;
    }
}
