package com.ixlatra.pushsdk.api;

import java.util.List;

/**
 * Answer of the gateway: the push server addresses, the token for them and the client's ip.
 */
public class RestPushAccessPointResp extends RestResult {
    private RestAccessPointResp content;

    public RestAccessPointResp getContent() {
        return content;
    }

    public static class RestAccessPointResp {
        private List<RestProxyEntity> addrs;
        private String key;
        private String cip;

        public List<RestProxyEntity> getAddrs() {
            return addrs;
        }

        public String getKey() {
            return key;
        }

        public String getCip() {
            return cip;
        }
    }

    /**
     * One push server address, e.g. "https://push.example:443".
     */
    public static class RestProxyEntity {
        private String proxy;

        public String getProxy() {
            return proxy;
        }
    }
}
