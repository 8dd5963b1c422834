/*
 * Pairs an int vendor id with a string message id in a plain bean; venderId defaults to 0 and
 * msgId to null.
 */
package com.ixlatra.pushsdk.model;

public class LogRecvMsgBody {

    private int venderId;       //  厂商id
    private String msgId;       //  msgid
    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
