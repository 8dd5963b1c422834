// Stand-in for Huawei HMS Push / AGConnect (push vendor SDK, vendor repository only): lets the app's push code run under Robolectric.
// Reads the app's agconnect-services.json from the assets, as the real one does; a missing file or
// path gives null.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AGConnectServicesConfig {
    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    /** path is slash-separated, e.g. "client/app_id". */
    public String getString(String path) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject node = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            String[] parts = path.split("/");
            for (int i = 0; i < parts.length - 1; i++) {
                node = node.getJSONObject(parts[i]);
            }
            return node.has(parts[parts.length - 1]) ? node.getString(parts[parts.length - 1]) : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
