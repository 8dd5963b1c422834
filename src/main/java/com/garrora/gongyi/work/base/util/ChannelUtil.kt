/*
 * Resolves the channel name through Walle on first use and caches it, substituting "Webpage" when
 * Walle returns nothing.
 */
package com.garrora.gongyi.work.base.util

import android.text.TextUtils
import com.meituan.android.walle.WalleChannelReader
import com.garrora.gongyi.sdk.common.context.Applications

/**
 * Description: 渠道号捕获工具
 */
private var walleChannel: String? = null

val channel: String
    /**
     * The JVM getter is renamed so it does not clash with the getChannel() function below.
     */
    @JvmName("channelValue") get() = getChannel()
fun getChannel(): String {
    if (!TextUtils.isEmpty(walleChannel)) {
        return walleChannel!!
    }
    //从walle中捕获渠道号
    walleChannel = WalleChannelReader.getChannel(Applications.context())
    if (TextUtils.isEmpty(walleChannel)) {
        walleChannel = "Webpage"
    }
    return walleChannel!!
}
