// Stand-in for Huawei HMS Push / AGConnect (push vendor SDK, vendor repository only): lets the app's push code run under Robolectric.
package com.huawei.hms.push;

public class RemoteMessage {
    private String collapseKey;
    private String data;
    private String from;
    private String to;
    private String messageId;
    private String messageType;
    private int originalUrgency;
    private int urgency;
    private int ttl;
    private long sentTime;

    public String getCollapseKey() {
        return collapseKey;
    }

    public String getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getOriginalUrgency() {
        return originalUrgency;
    }

    public int getUrgency() {
        return urgency;
    }

    public int getTtl() {
        return ttl;
    }

    public long getSentTime() {
        return sentTime;
    }
}
