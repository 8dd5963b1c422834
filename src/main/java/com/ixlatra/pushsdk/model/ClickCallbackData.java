/*
 * Holds a list of click callback entries, each a plain bean of four strings and one Integer with
 * getters and setters.
 */
package com.ixlatra.pushsdk.model;

import java.util.List;

public class ClickCallbackData {
    /**
     * Null until setClickCallbacks is called; the setter keeps the given list reference itself, so
     * later changes the caller makes to that list show up here.
     */
    private List<SingleClick> clickCallbacks;

    public List<SingleClick> getClickCallbacks() {
        return clickCallbacks;
    }

    public void setClickCallbacks(List<SingleClick> clickCallbacks) {
        this.clickCallbacks = clickCallbacks;
    }

    public static class SingleClick{
        private String psurl;
        /**
         * psvid is a boxed Integer, so it can be null, and unboxing it into an int would throw
         * NullPointerException.
         */
        private Integer psvid;
        private String psuid;
        private String token;
        private String pscid;

        public String getPsurl() {
            return psurl;
        }

        public void setPsurl(String psurl) {
            this.psurl = psurl;
        }

        public Integer getPsvid() {
            return psvid;
        }

        public void setPsvid(Integer psvid) {
            this.psvid = psvid;
        }

        public String getPsuid() {
            return psuid;
        }

        public void setPsuid(String psuid) {
            this.psuid = psuid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPscid() {
            return pscid;
        }

        public void setPscid(String pscid) {
            this.pscid = pscid;
        }
    }
}
