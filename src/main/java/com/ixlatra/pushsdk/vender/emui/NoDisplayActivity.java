package com.ixlatra.pushsdk.vender.emui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlatra.pushsdk.model.ClickCallbackData;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ClickCallbackUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NoDisplayActivity extends Activity {

    private final static String TAG = NoDisplayActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Returning early here still leaves onResume to finish the activity.
        if (intent == null) {
            PushLogUtils.e(TAG, "intent is null!");
            return;
        }
        Uri mUri = intent.getData();
        if (mUri == null) {
            PushLogUtils.e(TAG, "intent uri is null!");
            return;
        }
        String scheme = mUri.getScheme();
        String host = mUri.getHost();
        String path = mUri.getPath();
        if (!"pspush".equals(scheme)
                || !"com.ixlatra.push".equals(host)
                || !"/notify".equals(path)) {
            PushLogUtils.e(TAG, "protocol is invalid, scheme = " + scheme + "; host = " + host
                    + "; path = " + path);
            return;
        }
        /**点击回调**/
        String url = mUri.getQueryParameter("_psurl_");
        if (!TextUtils.isEmpty(url)) {
            Context context = getApplicationContext();
            // Default vendor id; it stays in place when _psvid_ is missing, and also when it is
            // "abc", because the NumberFormatException is caught below.
            int psVid = PushVendor.EMUI.getIntValue();
            try {
                String vidString = mUri.getQueryParameter("_psvid_");
                if (vidString != null) {
                    psVid = Integer.parseInt(vidString);
                } else {
                    PushLogUtils.e(TAG, "获取第三方vendor id为null！");
                }
            } catch (Exception e) {
                PushLogUtils.e(TAG, "parse psvid error：" + e.getMessage());
            }
            ClickCallbackData.SingleClick singleClick = ClickCallbackUtils
                    .buildSingleClick(context, url, psVid);
            // When buildSingleClick returns null, no click request is sent, but the broadcast
            // below still goes out.
            if (null != singleClick) {
                ClickCallbackUtils.clickCallback(singleClick, new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        PushLogUtils.i(TAG, "click callback success!");
                        // Closing the response releases the OkHttp connection, since the body is
                        // never read.
                        response.close();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        PushLogUtils.e(TAG, "click callback failed!");
                    }
                });
            }
        }

        // The payload is null when the parameter is absent, and the broadcast is sent anyway.
        String payload = mUri.getQueryParameter("payload");
        /**发送通知点击广播**/
        Intent notifyIntent = new Intent("com.ixlatra.push.NOTIFY_CLICKED");
        Bundle bundle = new Bundle();
        bundle.putString("com.ixlatra.push.MESSAGE_PAYLOAD", payload);
        notifyIntent.putExtras(bundle);
        // setPackage limits delivery to receivers inside this app.
        notifyIntent.setPackage(getPackageName());
        sendBroadcast(notifyIntent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Finishing on the first resume keeps this invisible activity from staying on the back
        // stack.
        finish();
    }

}
