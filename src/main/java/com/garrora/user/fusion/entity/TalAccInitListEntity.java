/*
 * Holds the package names allowed to share login and their md5, and both start non-null as empty
 * values.
 */
package com.garrora.user.fusion.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可共享登录的应用包名列表
 */
public class TalAccInitListEntity {
    public String md5 = "";
    public List<String> packages = new ArrayList<>();

    public String getMd5() {
        return md5;
    }

    public List<String> getPackages() {
        return packages;
    }
}
