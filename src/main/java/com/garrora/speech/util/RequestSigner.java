/*
 * sign changes the caller's params map: it adds three request fields, builds the text to sign from
 * the whole map, then stores the Base64 signature back in the same map. buildQuery on that map
 * afterwards gives the full signed query.
 */
package com.garrora.speech.util;

import android.util.Base64;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request with HMAC-SHA1: the access key id, time and nonce are added to params, then the
 * signature over method, content type, the sorted params and the JSON body (if any).
 */
public class RequestSigner {

    public static void sign(String accessKeyId, String accessKeySecret, Date date, Map<String, String> params,
                            Map<String, Object> body, HttpMethod method, String contentType) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // These are added before the text is built, so the signature covers them; "signature"
        // itself is added last and is not covered.
        params.put("access_key_id", accessKeyId);
        params.put("timestamp", format.format(date));
        params.put("signature_nonce", UUID.randomUUID().toString());
        // With GET, an empty content type and no body, this reads
        // GET&&access_key_id=…&signature_nonce=…&timestamp=…
        String text = method.name() + "&" + contentType + "&" + toQueryString(params)
                + (body == null ? "" : "&" + new JSONObject(body));
        Mac mac = Mac.getInstance("HmacSHA1");
        // The key is the secret followed by "&".
        mac.init(new SecretKeySpec((accessKeySecret + "&").getBytes("UTF-8"), "HmacSHA1"));
        params.put("signature", Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP));
    }

    public static String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        return toQueryString(params);
    }

    /**
     * Sorted by name, names and values URL-encoded: "a=1&b=x%20y".
     */
    public static String toQueryString(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        // TreeMap sorts the names, so the signed text does not depend on map order; a null value
        // is sent as an empty one.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }
}
