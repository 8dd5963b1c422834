/*
 * Reports editTalUserInfo results: a modify time on success, a message otherwise.
 */
package com.garrora.gongyi.model.servvice.login

interface EditTalCallBack {

    fun onSuccess(modify_time:Long)

    fun onError(msg:String)
}
