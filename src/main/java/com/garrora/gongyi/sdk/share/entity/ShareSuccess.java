/*
 * Carries the result of a successful share: the channel name plus an optional string map of extra
 * details.
 */
package com.garrora.gongyi.sdk.share.entity;

import java.util.Map;

/**
 * 分享成功的回调数据
 */
public class ShareSuccess {

    public String shareChannelName;   //分享渠道
    public Map<String,String> extensions; //额外信息

    public ShareSuccess(String shareChannelName,Map<String, String>extensions){
        this.shareChannelName=shareChannelName;
        this.extensions=extensions;
    }
}
