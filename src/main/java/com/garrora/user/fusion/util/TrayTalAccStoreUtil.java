/*
 * Stores typed key-value pairs in a Tray AppPreferences instance created in the constructor,
 * through the ITalAccStoreUtil methods. A String saved under the key sp_tal_acc_token is encrypted
 * by TalAccSecurityUtil with the pwd field and prefixed with encPre. The String getter undoes this
 * by stripping the prefix and decrypting. Other keys and the other value types go to the
 * preferences as they are.
 */
package com.garrora.user.fusion.util;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.TrayPreferences;

public class TrayTalAccStoreUtil implements ITalAccStoreUtil {

    /**
     * Marks encrypted token values, so the getter can tell them from plain ones; a token stored
     * without it is returned as stored.
     */
    private final String encPre = "encto_";
    private TrayPreferences mAppPreferences;

    public TrayTalAccStoreUtil(Context context) {
        mAppPreferences = new AppPreferences(context);
    }

    @Override
    public void setValue(String key, long value){
        mAppPreferences.put(key, value);
    }

    private final String pwd = "token";

    @Override
    public void setValue(String key, String value){
        if ("sp_tal_acc_token".equals(key)) {
            value = encPre + TalAccSecurityUtil.encrypt(value, pwd);
        }
        mAppPreferences.put(key, value);
    }
    @Override
    public void setValue(String key, boolean value){
        mAppPreferences.put(key, value);
    }

    @Override
    public void setValue(String key, int value){
        mAppPreferences.put(key, value);
    }

    @Override
    public long getValue(String key, long defaultValue){
        return mAppPreferences.getLong(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue){
        String token = mAppPreferences.getString(key, defaultValue);
        if (!"sp_tal_acc_token".equals(key) || token == null || !token.startsWith(encPre)) {
            return token;
        }
        // String.replace removes every occurrence of the prefix, not only the leading one.
        token = token.replace(encPre, "");
        return TalAccSecurityUtil.decrypt(token, pwd);
    }

    @Override
    public Boolean getValue(String key, Boolean defaultValue){
        // Callers must pass a non-null defaultValue, because it is unboxed here before the lookup.
        return mAppPreferences.getBoolean(key, defaultValue.booleanValue());
    }

    @Override
    public int getValue(String key, int defaultValue){
        return mAppPreferences.getInt(key, defaultValue);
    }

    @Override
    public boolean contains(String key){
        return mAppPreferences.contains(key);
    }

}
