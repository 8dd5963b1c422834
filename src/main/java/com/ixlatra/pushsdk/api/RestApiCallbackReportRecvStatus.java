/*
 * An immutable holder of the user, task and vendor ids of a receive-status report. These are the
 * same three values PushMessgaReportBody carries; they are fixed at construction and only read
 * back.
 */
package com.ixlatra.pushsdk.api;

/*
 * 上报消息接收状态接口回调函数类
 */
public class RestApiCallbackReportRecvStatus implements IRestApiCallbackType {
    private final String userId;
    private final String taskId;
    private final int venderId;

    public RestApiCallbackReportRecvStatus(String userId, String taskId, int venderId) {
        this.userId = userId;
        this.taskId = taskId;
        this.venderId = venderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getVenderId() {
        return venderId;
    }
}
