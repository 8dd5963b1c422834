/*
 * Plain holder for the name and ID number sent to real-name verification, with no checks on either
 * value.
 */
package com.garrora.user.fusion.security;

/**
 * 实名认证信息：姓名、证件号
 */
public class TalAccAuthenticationConfig {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
