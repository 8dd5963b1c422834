/*
 * Plain data holder for a push server IP and port, used as the channel-config callback type. Both
 * fields start null and change only through the setters, and the class implements the empty
 * IRestApiCallbackType.
 */
package com.ixlatra.pushsdk.api;

/*
 * 获取推送通道信息接口回调函数类
 */
public class RestApiCallbackChannelConf implements IRestApiCallbackType {
    private String pushServerIp; //解析后的推送服务器IP地址
    private String pushServerPort; //推送服务器端口号

    public String getPushServerIp() {
        return pushServerIp;
    }

    public void setPushServerIp(String pushServerIp) {
        this.pushServerIp = pushServerIp;
    }

    public String getPushServerPort() {
        return pushServerPort;
    }

    public void setPushServerPort(String pushServerPort) {
        this.pushServerPort = pushServerPort;
    }
}
