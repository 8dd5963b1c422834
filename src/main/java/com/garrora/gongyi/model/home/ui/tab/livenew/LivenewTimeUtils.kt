package com.garrora.gongyi.model.home.ui.tab.livenew

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object LivenewTimeUtils {

    /**
     * "今天" or "昨天" for those days, otherwise the date as "MM月dd日" (local time zone).
     */
    @JvmStatic
    fun getTodayOrYesterday(millis: Long): String {
        val date = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        return when (date) {
            today -> "今天"
            today.minusDays(1) -> "昨天"
            else -> date.format(DateTimeFormatter.ofPattern("MM月dd日"))
        }
    }
}
