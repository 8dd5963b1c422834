package com.garrora.gongyi.sdk.common

/**
 * Base addresses are one setting: the system property "gongyi.server.url" (e.g. http://127.0.0.1:8080)
 * points every one of them at that server; without it the named hosts below are used.
 */
private fun server(default: String): String = System.getProperty("gongyi.server.url") ?: default

val NEW_API_URL: String get() = server("https://api.gongyi.example")
val XUE_ER_SI_URL: String get() = server("https://ai.gongyi.example")
val GO_API_URL: String get() = server("https://go.gongyi.example")
val H5_URL: String get() = server("https://h5.gongyi.example")
val VIDEO_URL: String get() = server("https://h5.gongyi.example") + "/video"
val USER_SERVICE_URL: String get() = server("https://h5.gongyi.example") + "/agreement/user"
val PRIVACY_URL: String get() = server("https://h5.gongyi.example") + "/agreement/privacy"
val QINIU_PIC_SERVER: String get() = server("https://pic.gongyi.example") + "/"
val SENSOR_RELASE_URL: String get() = server("https://sensors.gongyi.example") + "/sa?project=production"
val SENSOR_DEBUG_URL: String get() = server("https://sensors.gongyi.example") + "/sa?project=default"

const val PAGE_SIZE = 10
const val LIVE_PAGE_SIZE = 10

const val TAL_PUSH_APP_ID_ONLINE = "gongyi_push_app"
const val TAL_PUSH_APP_KEY_ONLINE = "gongyi_push_key"

/** Seconds; every API response sets it (BaseRxObserver), until then the device clock. */
var server_time: Int = (System.currentTimeMillis() / 1000).toInt()

@JvmName("serverTimeNow")
fun getServer_time(): Int = server_time
