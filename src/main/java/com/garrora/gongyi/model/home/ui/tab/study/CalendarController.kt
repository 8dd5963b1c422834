/*
 * Builds a list of weeks running from about a year back to two months ahead, and maps dates to
 * page positions in that list for a paged week view. The constructor fills weekList first, then
 * records today's date from the server clock for isCurrentDay, while getInitIndex and
 * generatorWeekList read the device clock. weekPageIndex walks weekList in seven-day steps to find
 * a date's page, and its string form also stores the weekday slot in switchDayIndex.
 */
package com.garrora.gongyi.model.home.ui.tab.study

import com.garrora.gongyi.sdk.common.getServer_time
import java.util.Calendar

class CalendarController {
    /**
     * One entry per week, each holding that week's Monday; the constructor fills it once.
     */
    var weekList: MutableList<DateModel> = ArrayList()
    var switchDayIndex = -1//每次切换的星期index 0-6,
    var nowYear = 0
    var nowMonth = 0
    var nowDay = 0
    var isFristInitToday = false// 过滤第一次的
    init {
        generatorWeekList()
        val calendar = Calendar.getInstance()
        // The server time is treated as seconds and scaled to milliseconds.
        calendar.timeInMillis = getServer_time().toLong() * 1000
        nowYear = calendar.get(Calendar.YEAR)
        nowMonth = calendar.get(Calendar.MONTH) + 1
        nowDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 初始化所有周的列表：前12个月以及以后的2个月
     */
    fun generatorWeekList() {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        val now_year = startCalendar.get(Calendar.YEAR)
        val now_month = startCalendar.get(Calendar.MONTH)

        startCalendar[Calendar.YEAR] = now_year - 1
        startCalendar[Calendar.MONTH] = now_month
        startCalendar[Calendar.DAY_OF_MONTH] = 1

        endCalendar[Calendar.YEAR] = now_year
        // A month past December rolls into the next year because Calendar is lenient by default,
        // e.g. November (index 10) plus 2 gives January of the next year.
        endCalendar[Calendar.MONTH] = now_month + 1 + 1 // 推后2个月
        endCalendar[Calendar.DAY_OF_MONTH] = 1
        // 计算起止日期是星期几（周一为1，周日为7）
        val startWeekOfday = convertWeek(startCalendar[Calendar.DAY_OF_WEEK])
        val endWeekOfday = convertWeek(endCalendar[Calendar.DAY_OF_WEEK])

        // 回退到起始日所在周的周一
        startCalendar.add(Calendar.DAY_OF_MONTH, -(startWeekOfday - 1))
        // 前进到结束日所在周的周日
        endCalendar.add(Calendar.DAY_OF_MONTH, 7 - endWeekOfday)

        // Start is a Monday, so every added entry is a Monday; the last entry is the Monday of the
        // end week.
        while (!startCalendar.after(endCalendar)) {
            weekList.add(
                DateModel(startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH) + 1,
                    startCalendar.get(Calendar.DAY_OF_MONTH))
            )
            startCalendar.add(Calendar.DAY_OF_MONTH, 7)
        }
    }

    /**
     * 获取当前周的index
     */
    fun getInitIndex():Int{
        val calendar = Calendar.getInstance()
        return weekPageIndex(calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * 传入具体日期获取相应的周页的index
     * 形如 2017-02-25
     */
    fun weekPageIndex(date: String):Int {
        val list = date.split("-")
        val year = list[0].toInt()
        val month = list[1].toInt()
        val day = list[2].toInt()
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = day
        switchDayIndex = convertWeek(calendar[Calendar.DAY_OF_WEEK]) - 1// 每次滑动时星期周的列面的选项需要先移动到指定位置1-7，然后加载。数组的index是0  - 6

        return weekPageIndex(year, month, day)
    }

    /**
     * 获取指定日期所在的周的index, 为了滑动到此对应的周
     */
    fun weekPageIndex(year: Int, month: Int, day: Int): Int {
        val firstSunday = weekList[0]
        val sTmp = Calendar.getInstance()
        sTmp[Calendar.YEAR] = firstSunday.year
        sTmp[Calendar.MONTH] = firstSunday.month - 1
        sTmp[Calendar.DAY_OF_MONTH] = firstSunday.day

        val eTmp = Calendar.getInstance()
        eTmp[Calendar.YEAR] = year
        eTmp[Calendar.MONTH] = month - 1
        eTmp[Calendar.DAY_OF_MONTH] = day
        // Week i covers weekList[0] plus 7i up to 7(i+1) days; e.g. a date 10 days after
        // weekList[0] fails at +7 and passes at +14, giving 1. Dates before the first week give 0,
        // and dates after the last week give -1.
        var i = 0
        for (dateModel in weekList) {
            sTmp.add(Calendar.DAY_OF_MONTH, 7)
            if (eTmp.before(sTmp)) {
                return i
            }
            i++
        }
        return -1
    }

    fun isCurrentDay(year:Int, month:Int, day:Int):Boolean{
        return year == nowYear && month == nowMonth && day == nowDay
    }

    fun fristInitTodayComplete(){
        isFristInitToday = true
    }

    /**
     * Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, e.g. Sunday 1 becomes 7 and
     * Monday 2 becomes 1.
     */
    fun convertWeek(originDayofWeek: Int): Int {
        val day = originDayofWeek - 1
        return when (day) {
            0 -> 7
            else -> day
        }
    }
}
