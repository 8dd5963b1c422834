/*
 * Holds one user's login profile as mutable, nullable properties that all start as null. It is the
 * type passed to loginSuccess and received by login-success observers.
 */
package com.garrora.gongyi.model.servvice.entity

/**
 * 用户登录信息
 */
class User {

    var id: String? = null
    var email: String? = null
    var username: String? = null
    var loginname: String? = null
    var name: String? = null
    var head_img: String? = null
    var portrait: String? = null
    var weclaroom_user_id: String? = null
    var identity: String? = null
    var organ_code: String? = null
    /**
     * Despite its name, this holds an Organization object, not a name string.
     */
    var organ_name: Organization? = null
    var invitation_code: String? = null
    var level: Int? = null
    var sex: String? = null
    /**
     * Counts and flags here are kept as strings, not as numbers or booleans.
     */
    var login_times: String? = null
    var status: String? = null
    var grade_name: String? = null
    var tb_grade_id: String? = null
    var is_first_login: String? = null
    var phone: String? = null
    var live_num: String? = null
    var collection_num: String? = null
    var is_changed_pwd: String? = null
    var preference_subjects: List<Preference>? = null

}
