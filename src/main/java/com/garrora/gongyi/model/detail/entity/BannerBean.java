/*
 * Holds an image address and a content address for one banner entry, exposed through plain getters
 * and setters with no checks.
 */
package com.garrora.gongyi.model.detail.entity;

public class BannerBean {
    private String ImgUrl;
    private String ContentUrl;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        ContentUrl = contentUrl;
    }
}
