/*
 * A response whose content is a list of channels, each with an id, a name, a description and an
 * int importance; state and message come from RestResult.
 */
package com.ixlatra.pushsdk.api;

import java.util.List;

/**
 * The notification channels the app should have.
 */
public class RestGetChannelsConfResp extends RestResult {
    /**
     * There is no setter, so the list stays null unless it is filled reflectively, for example by
     * Gson.
     */
    private List<PushChannel> content;

    public List<PushChannel> getContent() {
        return content;
    }

    public static class PushChannel {
        private String channelId;
        private String channelName;
        private String channelDesc;
        private int importance;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelDesc() {
            return channelDesc;
        }

        public int getImportance() {
            return importance;
        }
    }
}
