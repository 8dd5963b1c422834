/*
 * Mutable holder for a login shared by another app, with one getter and one setter per field. It
 * stores the sharing client's id, the token and user name, two pairs of name and logo (plain and
 * _target), a notice text, an integer ui value and an update time as a long. It has no logic, so
 * strings default to null and the numbers to 0. toString is not overridden, so printing an
 * instance shows none of these values.
 */
package com.garrora.user.fusion.entity;

/**
 * 其他应用共享的登录信息
 */
public class TalAccQuickLoginInfo {
    private String clientId;
    private String token;
    private String userName;
    private String logo;
    private String name;
    private String logo_target;
    private String name_target;
    private String notice;
    private int ui;
    private long updateTime;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_target() {
        return logo_target;
    }

    public void setLogo_target(String logo_target) {
        this.logo_target = logo_target;
    }

    public String getName_target() {
        return name_target;
    }

    public void setName_target(String name_target) {
        this.name_target = name_target;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getUi() {
        return ui;
    }

    public void setUi(int ui) {
        this.ui = ui;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
