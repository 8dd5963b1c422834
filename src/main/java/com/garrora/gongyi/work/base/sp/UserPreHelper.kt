/*
 * Singleton wrapper over the xw_user_sp settings store that holds the user, the tourist user, the
 * XwConst config and the AI teacher token. Object values are saved as JSON through GsonUtil and
 * cached in memory after the first read. Each save clears that cache and reloads it from the
 * store. Plain values such as phone, grade and timestamps are read from the store on every call.
 * The read-only properties forward to the same getters under separate JVM names so their accessors
 * don't clash with the explicit get methods.
 */
package com.garrora.gongyi.work.base.sp

import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.entity.XwConst
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.work.base.sp.base.BaseSettingPreHelper

class UserPreHelper private constructor() : BaseSettingPreHelper("xw_user_sp") {

    fun saveAiTeacherToken(aiTeacherToken: String) {
        // The cache is set before the store write, so the next getAiTeacherToken returns it
        // without reading the store.
        this.cachedAiTeacherToken = aiTeacherToken
        putString("xw_ai_teacher_token", aiTeacherToken)
    }

    fun getAiTeacherToken(): String? {
        // A blank cached value, including the initial empty string, triggers a store read. A
        // stored empty token is therefore read again on every call.
        if (cachedAiTeacherToken.isNullOrBlank()) {
            this.cachedAiTeacherToken = getString("xw_ai_teacher_token", "")
        }
        return cachedAiTeacherToken
    }

    private var cachedAiTeacherToken: String? = ""

    // Kotlin callers read these values as properties.
    val aiTeacherToken: String? @JvmName("aiTeacherTokenValue") get() = getAiTeacherToken()
    val userInfo: User? @JvmName("userInfoValue") get() = getUserInfo()
    val touristUserInfo: User? @JvmName("touristUserInfoValue") get() = getTouristUserInfo()
    val xwConst: XwConst? @JvmName("xwConstValue") get() = getXwConst()
    /**
     * serverTime and signTime widen the stored Int values to Long.
     */
    val serverTime: Long @JvmName("serverTimeValue") get() = getServerTime().toLong()
    val signTime: Long @JvmName("signTimeValue") get() = getSignTime().toLong()
    val udcUserInfoTime: Long @JvmName("udcUserInfoTimeValue") get() = getUdcUserInfoTime()
    var aiPageGrade: Int
        @JvmName("aiPageGradeValue") get() = getAiPageGrade()
        /**
         * The getter and setter share one JVM name but differ in signature, so both stay callable
         * from Java.
         */
        @JvmName("aiPageGradeValue") set(grade) = setAiPageGrade(grade)


    companion object {
        // SYNCHRONIZED lazy initialization builds a single instance even on concurrent first
        // access, and getInstance returns that same object.
        @get:JvmName("instanceValue")
        val instance: UserPreHelper by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { UserPreHelper() })

        fun getInstance() = instance
    }

    fun saveUserInfo(user: User?) {
        // A null user writes nothing and leaves the stored JSON in place, but the cache is still
        // reset and refilled from the store.
        user?.let {
            putString("xw_user_info", GsonUtil.GsonString(user))
        }
        this.user = null
        getUserInfo()
    }

    fun getUserInfo(): User? {
        user?.let {
            return user
        } ?: let {
            // A blank stored string yields null and leaves the cache empty, so later calls keep
            // reading the store until a value is saved.
            val string: String? = getString("xw_user_info", "")
            return if (string.isNullOrBlank()) null else {
                user = GsonUtil.GsonToBean(string, User::class.java)
                user
            }
        }
    }

    private var user: User? = null

    fun saveConst(xc: XwConst?) {
        // Same save pattern as saveUserInfo: null skips the write, then the cache is reset and
        // reloaded.
        xc?.let {
            putString("xw_const", GsonUtil.GsonString(it))
        }
        cachedXwConst = null
        getXwConst()
    }

    fun getXwConst(): XwConst? {
        cachedXwConst?.let {
            return cachedXwConst
        } ?: let {
            val string: String? = getString("xw_const", "")
            return if (string.isNullOrBlank()) null else {
                cachedXwConst = GsonUtil.GsonToBean(string, XwConst::class.java)
                cachedXwConst
            }
        }
    }

    private var cachedXwConst: XwConst? = null


    fun saveTouristUserInfo(user: User?) {
        // Stored under its own key, so the tourist user and the logged-in user are cached and
        // saved separately.
        user?.let {
            putString("tourist_xw_user_info", GsonUtil.GsonString(user))
        }
        this.touristUser = null
        getTouristUserInfo()
    }

    fun getTouristUserInfo(): User? {
        touristUser?.let {
            return touristUser
        } ?: let {
            val string: String? = getString("tourist_xw_user_info", "")
            return if (string.isNullOrBlank()) null else {
                touristUser = GsonUtil.GsonToBean(string, User::class.java)
                touristUser
            }
        }
    }

    private var touristUser: User? = null


    /**
     * 保存用户手机号码
     */
    fun setUserPhone(phone: String) {
        putString("xw_user_phone", phone)
    }

    fun getUserPhone(): String {
        // An empty string is the default when no phone has been saved.
        val string: String = getString("xw_user_phone", "")
        return string
    }

    fun getAiPageGrade(): Int {
        return getInt("xw_user_ai_page_grade", 0)
    }

    fun setAiPageGrade(grade: Int) {
        putInt("xw_user_ai_page_grade", grade)
    }

    fun modifyUdcUserInfoTime(modifyTime: Long) {
        putLong("xw_modifyudc_user_time", modifyTime)
    }

    fun getUdcUserInfoTime(): Long {
        // With no stored value, the default is the current time in seconds, so the result changes
        // between calls until modifyUdcUserInfoTime writes a value.
        return getLong("xw_modifyudc_user_time"
                , System.currentTimeMillis() / 1000)
    }

    fun saveSignTime(signTime: Int) {
        putInt("xw_sign_time", signTime)
    }

    fun getSignTime(): Int {
        return getInt("xw_sign_time", 0)
    }

    fun saveServerTime(server_time: Int) {
        putInt("xw_server_time", server_time)
    }

    fun getServerTime(): Int {
        // The default is the current time in seconds, truncated to Int.
        return getInt("xw_server_time", (System.currentTimeMillis() / 1000).toInt())
    }

    fun clearAllUserInfo() {
        // Resets the user and token caches and removes the user info, AI grade, token and sign
        // time entries. The tourist user, XwConst, phone, server time and UDC time stay stored.
        this.user = null
        this.cachedAiTeacherToken = ""
        remove("xw_user_info")
        remove("xw_user_ai_page_grade")
        remove("xw_ai_teacher_token")
        remove("xw_sign_time")
    }

}
