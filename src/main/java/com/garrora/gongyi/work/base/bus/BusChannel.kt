/*
 * Channel names used as keys for Bus. Every constant holds a distinct string, so each channel has
 * its own event stream. Senders and receivers must use the same constant and agree on the payload
 * type, because Bus looks up channels by string plus the reified class. Renaming a value
 * disconnects every poster from its observers without any compile error.
 */
package com.garrora.gongyi.work.base.bus

/**
 * 现在首页
 */
const val CHANNEL_BACK_HOMEPAGENEW = "channel_back_homepagenew"

/**
 * AiTeacher 返回的通道
 */
const val CHANNEL_CLOSE_HOME_BEFORE = "channel_close_home_before"

/**
 * 关闭 拍习题
 */
const val CHANNEL_CLOSE_PAIXV = "channel_close_paixv"
/**
 * 关闭 找回密码
 */
const val CHANNEL_CLOSE_FORGETPWD = "channel_close_forgetpwd_page"

/**
 * 登录成功
 */
const val CHANNEL_LOGIN_SUCCESS = "channel_login_success"

/**
 * 退出登录
 */
const val CHANNEL_EXIT_LOGIN = "channel_exit_login"

/**
 * 点击了推送
 */
const val CHANNEL_PUSH_DATA = "channel_push_data"

/**
 * 热门 拍习题
 */
const val CHANNEL_HOT_PAIXV = "channel_hot_paixv"

/**
 * 最新 拍习题
 */
const val CHANNEL_NEW_PAIXV = "channel_new_paixv"
/**
 * 分享成功
 */
const val CHANNEL_SHARE_SUCCESS = "channel_share_success"
/**
 * 详情中 选择了 书籍
 */
const val CHANNEL_DETAIL_SELECT_BOOK = "channel_detail_select_book"

/**
 * 搜索界面中 选择了 书籍
 */
const val CHANNEL_USER_SEARCH_CHANGE = "channel_user_search_change"
/**
 * 用户喜欢的老师修改了
 */
const val CHANNEL_USER_LIKE_CHANGE = "channel_user_like_change"
/**
 * 签到成功
 */
const val CHANNEL_SIGN_SUCCESS = "channel_sign_success"

/**
 * 签到月份更改
 */
const val CHANNEL_STUDY_CAL_DATE = "channel_study_cal_date"

/**
 * 个人信息
 */
const val CHANNEL_USER_INFO_CHANGE = "channel_user_info_change"

/**
 * Like the other channels, the payload type is not fixed here; whoever posts and observes on this
 * key must pass the same T to Bus.
 */
const val CHANNEL_USER_GRADE_CHANGE = "channel_user_grade_change"

/**
 * The string value is the only link between posters and observers, so it must stay unique among
 * the constants in this file.
 */
const val CHANNEL_SELECT_PHOTO = "channel_select_photo"
