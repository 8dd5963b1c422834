/*
 * Describes one share request: target type, title, description, thumbnail, link, circle-or-friend
 * flag, source token, event id, media kind and extra key/value pairs. It is Parcelable so it can
 * travel between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, or every later field is read wrongly. CREATOR is the hook
 * Android uses to rebuild instances.
 */
package com.garrora.gongyi.sdk.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SocialShareScene implements Parcelable {

    public String appName;

    // 来自webview的分享标识
    public static final String PAGE_FROM_WEBVIEW = "webview_share";

    /**
     * 微信链接
     */
    public static final int WX_Web_page_Object = 0;
    /**
     * 微信图片
     */
    public static final int WX_Image_Object = 1;
    /**
     * 文件
     */
    public static final int File_Object = 2;

    public int shareType = -1;
    public String title;
    public String desc;
    public String thumbnail;
    public String url;
    //分享给朋友圈，还是朋友
    public boolean isShareCircle;
    //分享来源的页面token
    public String token;
    //友盟事件id
    public String umValue;
    // 分享的媒体类型
    public int shareMediaObject;

    public Map<String, String> extenstion;

    public SocialShareScene(int shareType) {
        this.shareType = shareType;
        // New scenes default to link media; image or file sharing must be set afterwards.
        this.shareMediaObject = WX_Web_page_Object;
    }

    protected SocialShareScene(Parcel in) {
        appName = in.readString();
        title = in.readString();
        desc = in.readString();
        thumbnail = in.readString();
        url = in.readString();
        // The boolean travels as one byte: 1 for true, read back as any nonzero value.
        isShareCircle = in.readByte() != 0;
        token = in.readString();
        shareType = in.readInt();
        umValue = in.readString();
        shareMediaObject = in.readInt();

        // Reads the entry count, then one key and one value per entry. A map that was null when
        // written comes back as an empty map, not null.
        int extenstionSize = in.readInt();
        extenstion = new HashMap<>(extenstionSize);
        for (int i = 0; i < extenstionSize; i++) {
            String key = in.readString();
            String value = in.readString();
            extenstion.put(key, value);
        }

    }

    public static final Creator<SocialShareScene> CREATOR = new Creator<SocialShareScene>() {
        @Override
        public SocialShareScene createFromParcel(Parcel in) {
            return new SocialShareScene(in);
        }

        @Override
        public SocialShareScene[] newArray(int size) {
            return new SocialShareScene[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(thumbnail);
        dest.writeString(url);
        dest.writeByte((byte) (isShareCircle ? 1 : 0));
        dest.writeString(token);
        dest.writeInt(shareType);
        dest.writeString(umValue);
        dest.writeInt(shareMediaObject);

        if (extenstion != null) {
            dest.writeInt(extenstion.size());
            // Entries are written in the map's iteration order, and each key is immediately
            // followed by its value.
            for (Map.Entry<String, String> e : extenstion.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeString(e.getValue());
            }
        } else {
            // the reader always expects the map size
            dest.writeInt(0);
        }
    }
}
