package com.garrora.gongyi.model.servvice.login

import android.app.Application
import android.content.Context

import androidx.lifecycle.Observer

import com.garrora.gongyi.model.servvice.entity.User

/**
 * LoginServiceProvider resolves this through ARouter at "/login/service" and forwards every call.
 * When no implementation resolves, the provider returns empty strings, false, or does nothing.
 * getTalToken here may return null.
 */
interface ILoginService {


    /**
     * 初始化拿到绩效组件的deviceid
     */
    fun talInit(context: Application)

    /**
     * 前往绩改页面登录
     */
    fun login(context: Context, observer: Observer<Boolean>?=null)

    /**
     * 获取绩效token
     * @return String
     */
    fun getTalToken(): String?

    /**
     * 设置token到Tal SDK
     */
    fun setTokenToTalSdk(token: String)

    /**
     * 获取绩效deviceid
     * @return String
     */
    fun getTalDeviceId(): String

    /**
     * 获取绩效id
     * @return String
     */
    fun getTalId(): String

    /**
     * 设置用户登录成功
     * @param user User
     */
    fun loginSuccess(user: User)

    /**
     * 添加登录成功监听
     * @param observer Observer<User>
     */
    fun addLoginSuccessListener(observer: Observer<User>)

    /**
     * 移除登录成功监听
     * @param observer Observer<User>
     */
    fun removeLoginSuccessListener(observer: Observer<User>)

    /**
     * 获取登录状态
     * @return Boolean
     */
    fun isLogin(): Boolean

    /**
     * 编辑用户信息
     */
    fun editTalUserInfo(params: Map<String, String>, callback: EditTalCallBack)

    /**
     * 处理登录状态401
     */
    fun loginStatus401()

    /**
     * 退出登录
     */
    fun logout()
}
