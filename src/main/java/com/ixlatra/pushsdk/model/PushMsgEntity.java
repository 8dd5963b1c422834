/*
 * A mutable message bean in which every field has a setter, but only msgId, payload and pushVendor
 * can be read back. The title, description and extra are visible only through toString.
 */
package com.ixlatra.pushsdk.model;

/**
 * A push message as the app sees it, whichever vendor brought it.
 */
public class PushMsgEntity {
    private String msgId;
    private String title;
    private String description;
    private String payload;
    private String extra;
    /**
     * The channel that delivered the message; null until it is set.
     */
    private PushVendor pushVendor;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public PushVendor getPushVendor() {
        return pushVendor;
    }

    public void setPushVendor(PushVendor pushVendor) {
        this.pushVendor = pushVendor;
    }

    @Override
    public String toString() {
        // The vendor prints as its enum name, e.g. pushVendor=MIUI, since PushVendor keeps the
        // default toString.
        return "PushMsgEntity{msgId=" + msgId + ", title=" + title + ", description=" + description
                + ", payload=" + payload + ", extra=" + extra + ", pushVendor=" + pushVendor + "}";
    }
}
