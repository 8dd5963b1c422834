package com.garrora.speech.util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignatureBuilder {

    /**
     * Signs params for the socket handshake (GET); the signed params also go out as its headers.
     */
    public static Map<String, String> buildSignedParams(String accessKeyId, String accessKeySecret, Date date,
                                                        Map<String, String> params) throws Exception {
        RequestSigner.sign(accessKeyId, accessKeySecret, date, params, null, HttpMethod.GET, "");
        return new HashMap<>(params);
    }
}
