/*
 * Handles a tap on an OPPO push notification without showing any screen: it takes the "payload"
 * extra, reports the click to the statistics URL in "_psurl_" when one is present, and
 * rebroadcasts the payload to the host app under the NOTIFY_CLICKED action. The activity closes
 * itself in onResume, so it stays up only while onCreate runs.
 */
package com.ixlatra.pushsdk.vender.oppo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
    private static final String TAG = NoDisplayActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //接收intent中的数据
        Intent intent = getIntent();
        if (intent == null) {
            PushLogUtils.e(TAG, "intent is null!");
            return;
        }
        Bundle data = intent.getExtras();
        if (data == null) {
            PushLogUtils.e(TAG, "data is null!");
            return;
        }
        String payload = data.getString("payload");
        if (payload == null) {
            PushLogUtils.e(TAG, "payload is null!");
            return;
        }

        // The click report is optional; with no "_psurl_" extra the method goes straight to the
        // broadcast.
        String psUrl = data.getString("_psurl_");
        //点击统计接口回调
        if (!TextUtils.isEmpty(psUrl)) {
            Context context = getApplicationContext();
            // Defaults to OPPO's vendor number; a "_psvid_" of "7" overrides it with 7, while a
            // non-numeric value throws, is caught, and leaves the OPPO default.
            int vendornum = PushVendor.OPPO.getIntValue();
            try {
                String _psvid_ = data.getString("_psvid_");
                if (!TextUtils.isEmpty(_psvid_)) {
                    vendornum = Integer.parseInt(_psvid_);
                }
            } catch (Exception ex) {
                PushLogUtils.e(TAG, "parse psvid failed!");
            }

            ClickCallbackData.SingleClick singleClick = ClickCallbackUtils.buildSingleClick(context, psUrl, vendornum);
            if (singleClick != null) {
                // The report is sent asynchronously, so the broadcast below neither waits for it
                // nor depends on its outcome.
                ClickCallbackUtils.clickCallback(singleClick, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        PushLogUtils.e(TAG, "click callback failed!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Closing the response releases the HTTP connection; the body is not read.
                        response.close();
                        PushLogUtils.i(TAG, "click callback success!");
                    }
                });
            }
        }

        //业务方通过这个action接收透传数据
        Intent intent1 = new Intent("com.ixlatra.push.NOTIFY_CLICKED");
        Bundle bundle = new Bundle();
        bundle.putString("com.ixlatra.push.MESSAGE_PAYLOAD", payload);
        intent1.putExtras(bundle);
        // Limiting the broadcast to this app's package keeps the payload from other apps'
        // receivers.
        intent1.setPackage(getPackageName());
        sendBroadcast(intent1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing on first resume means no UI remains; onCreate has already done all the work,
        // even when it returned early.
        finish();
    }
}
