/*
 * Each typed getter and setter reads or writes one key of the named preferences file. The file is
 * fetched afresh through Applications.context() on every call, so that context must be available
 * before any use.
 */
package com.garrora.gongyi.work.base.sp.base

import android.content.Context
import android.content.SharedPreferences
import com.garrora.gongyi.sdk.common.context.Applications

/** Values kept in the app's SharedPreferences file of the given name. */
abstract class BaseSettingPreHelper(private val name: String) {

    private val sp: SharedPreferences
        get() = Applications.context().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * apply() updates memory at once and writes to disk in the background, so a get right after
     * sees the new value.
     */
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /**
     * A stored null also yields the default.
     */
    fun getString(key: String, default: String): String = sp.getString(key, default) ?: default

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getLong(key: String, default: Long): Long = sp.getLong(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun contains(key: String): Boolean = sp.contains(key)

    fun remove(key: String) = sp.edit().remove(key).apply()
}
