/*
 * Static helpers that turn epoch seconds or milliseconds, and "yyyy-MM-dd HH:mm:ss" strings, into
 * display text: calendar dates, clock and duration strings, relative "time ago" labels in Chinese,
 * and a ten-thousand abbreviation for numbers. Most entry points take seconds and multiply by 1000
 * before building a Date, while the isToday variants and getCurrentDay take milliseconds. Each
 * method builds its own SimpleDateFormat in the default time zone, so no formatter state is shared
 * between calls. The second-based getTimeRange overloads format the instant to a string and hand
 * it to the string overloads, which parse it back and bucket its distance from now.
 */
package com.garrora.gongyi.sdk.common.util.date;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Ten minutes in milliseconds: 1000 * 600 = 600,000.
     */
    public static final long MILLISECOND_OF_TEN_MINUTE = 1000 * 600;

    private static final int seconds_of_30minutes = 30 * 60;

    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_5minute = 5 * 60;
    private static final int seconds_of_15minute = 15 * 60;
    private static final int seconds_of_10minute = 10 * 60;

    private static final int seconds_of_1hour = 60 * 60;

    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    private static final int seconds_of_30days = seconds_of_1day * 30;

    /**
     * A year here is twelve 30-day months, 360 days or 31,104,000 seconds, so year and month
     * labels drift from calendar years.
     */
    private static final int seconds_of_1year = seconds_of_30days * 12;

    private static final int seconds_of_6months = seconds_of_30days * 6;

    private static final int seconds_of_7day = 7 * 24 * 3600;


    /**
     * Compares the yyyy-MM-dd renderings of ms and of the current clock in the default time zone,
     * so any two instants on the same local calendar day match; negative ms returns false.
     */
    public static boolean isToday(long ms) {
        if (ms < 0) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = format.format(new Date());
        String sendDate = format.format(new Date(ms));

        if (nowDate.equals(sendDate)) {
            return true;
        }

        return false;

    }

    /**
     * Same-day check against a caller-supplied current time in milliseconds instead of the clock;
     * this overload does not test for negative ms.
     */
    public static boolean isToday(long ms, long nowMs) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The long is boxed, and DateFormat.format(Object) treats a Number as epoch milliseconds.
        String nowDate = format.format(nowMs);
        String sendDate = format.format(new Date(ms));

        if (nowDate.equals(sendDate)) {
            return true;
        }

        return false;

    }

    /**
     * Takes epoch seconds and renders them in the exact pattern the string overload parses, then
     * returns that overload's label.
     */
    public static String getTimeRange(long secondTime) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String dateStr = formatter
                .format(new Date(secondTime *
                        1000L));
        return getTimeRange(dateStr);
    }


    /**
     * getElapsedTime returns target minus now, so this is true only when the given epoch second
     * lies more than 86,400 seconds ahead of the current time.
     */
    public static boolean isBeforOneDay(int second) {
        int elapsedTime = getElapsedTime(second);
        if (elapsedTime > seconds_of_1day) {
            return true;
        }
        return false;
    }

    /**
     * True only when the given second is more than 300 seconds ahead of now.
     */
    public static boolean isBeforFiveMinute(int second) {
        int elapsedTime = getElapsedTime(second);
        if (elapsedTime > seconds_of_5minute) {
            return true;
        }
        return false;
    }


    /**
     * True only when the given second is more than 600 seconds ahead of now.
     */
    public static boolean isBeforeTenMinute(int second) {
        int elapsedTime = getElapsedTime(second);
        if (elapsedTime > seconds_of_10minute) {
            return true;
        }
        return false;
    }

    /**
     * True only for a time in the window (0, 600] seconds ahead of now; the current second and
     * past times give false.
     */
    public static boolean isInTenMinute(int second) {
        int elapsedTime = getElapsedTime(second);
        if (elapsedTime > 0 && elapsedTime <= seconds_of_10minute) {
            return true;
        }
        return false;
    }


    /**
     * Returns the signed whole seconds from now to the given epoch second, positive when it lies
     * ahead. The current time is formatted and parsed back, which drops its milliseconds, so a
     * target 90 seconds ahead gives exactly 90.
     */
    private static int getElapsedTime(int second) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String secondDateStr = formatter
                .format(new Date(second *
                        1000L));
        Date secondDate = new Date();
        Date currentDate = new Date(System.currentTimeMillis());
        String currentDateStr = formatter
                .format(currentDate);
        try {
            secondDate = formatter.parse(secondDateStr);
            currentDate = formatter.parse(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The millisecond difference is divided by 1000 before the int cast; a target two hours
        // ahead yields 7200.
        int elapsedTime = (int) ((secondDate.getTime() - currentDate
                .getTime()) / 1000);
        return elapsedTime;
    }

    /**
     * 获取时间区间 相对时间
     *
     * @param dateStr
     * @return
     */
    public static String getTimeRange(String dateStr) {
        // TextUtils.isEmpty covers both null and "", and both give an empty label.
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The current time goes through the same format and parse as dateStr so both are compared
        // at whole-second precision.
        Date serverTime = new Date(System.currentTimeMillis());
        String serverTimeStr = formatter
                .format(serverTime);

        Date serviceDate = new Date();

        try {
            serverTime = formatter.parse(serverTimeStr);
            serviceDate = formatter.parse(dateStr);
        } catch (ParseException e) {

            e.printStackTrace();
            return "";
        }

        // Elapsed is now minus the date, so future dates come out negative and fall into "刚刚"; if
        // dateStr fails to parse, an empty string is returned instead.
        int elapsedTime = (int) ((serverTime.getTime() - serviceDate
                .getTime()) / 1000);
        // Buckets are checked in order: under 60 s "刚刚", under 30 min whole minutes, 30 to 59 min
        // "半小时前", under a day whole hours, under 15 days whole days, 15 to 29 days "半个月前", under
        // 180 days 30-day months, 180 to 359 days "半年前", otherwise 360-day years. For example,
        // 5400 s gives 5400 / 3600 = "1小时前", and 40 days (3,456,000 s) gives "1月前".
        if (elapsedTime < seconds_of_1minute) {
            return "刚刚";
        } else if (elapsedTime < seconds_of_30minutes) {
            return elapsedTime / seconds_of_1minute + "分钟前";
        } else if (elapsedTime < seconds_of_1hour) {
            return "半小时前";
        } else if (elapsedTime < seconds_of_1day) {
            return elapsedTime / seconds_of_1hour + "小时前";
        } else if (elapsedTime < seconds_of_15days) {
            return elapsedTime / seconds_of_1day + "天前";
        } else if (elapsedTime < seconds_of_30days) {
            return "半个月前";
        } else if (elapsedTime < seconds_of_6months) {
            return elapsedTime / seconds_of_30days + "月前";
        } else if (elapsedTime < seconds_of_1year) {
            return "半年前";
        } else if (elapsedTime >= seconds_of_1year) {
            return elapsedTime / seconds_of_1year + "年前";
        }

        return "";
    }

    /**
     * @param second
     * @return 将秒数转换为 mm:ss的格式
     */
    public static String getTimeBySecond(int second) {
        // Only the minute-of-hour and seconds of the instant are shown, so 3725 s renders "02:05"
        // with the hour dropped; a default zone whose offset is not a whole hour also shifts the
        // minutes.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Date date = new Date(second * 1000L);
        return format.format(date);
    }

    /**
     * Any SimpleDateFormat pattern may be passed; an invalid one makes the constructor throw
     * IllegalArgumentException.
     */
    public static String getTimeBySecond(long second, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                format);
        Date date = new Date(second * 1000L);
        return formatter.format(date);
    }

    /**
     * Zero means no rank; every other value, negatives included, renders as 第N名.
     */
    public static String getTeamRank(int rank) {
        if (rank == 0) {
            return "暂无排名";
        }
        return "第" + rank + "名";
    }


    /**
     * 获取年月日    分隔符 -
     *
     * @return
     */
    public static String getCurrent() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str1 = sdf.format(new Date());
        return str1;
    }

    /**
     * 获取年月日    分隔符 -
     *
     * @return
     */
    public static String getCurrentDay(long millisecond) {
        // Takes milliseconds, unlike the second-based formatters below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str1 = sdf.format(new Date(millisecond));
        return str1;
    }

    /**
     * 将秒数转化为分钟
     *
     * @param second
     * @return
     */
    public static String secondConvertMinute(int second) {
        // Integer division truncates toward zero: 119 gives "1" and -90 gives "-1".
        return String.valueOf(second / 60);
    }

    /**
     * 请求后需获得的 日：时：分
     * 需要解析日期相加
     *
     * @param second
     */
    public static int[] dateSurplusQuantity(int second) {

        // Splits a second count into {days, hours, minutes} and drops the leftover seconds. For
        // example, 90061 gives i = 3661, j = 1, m = 1 and k = 1, so the result is {1, 1, 1}.
        int[] strings = new int[3];

        int i = second % seconds_of_1day;

        int j = second / seconds_of_1day;

        int k = i % seconds_of_1hour / 60;

        int m = i / seconds_of_1hour;
        strings[0] = j;
        strings[1] = m;
        strings[2] = k;

        return strings;
    }


    /**
     * 获取 yyyy-MM-dd HH:mm:ss
     *
     * @param ms
     * @return
     */
    public static String getYMDHMS(long ms) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // ms is a long, so ms * 1000 is computed in long arithmetic; the parameter holds seconds
        // despite its name.
        return simpleDateFormat.format(new Date(ms * 1000));
    }


    /**
     * 将秒转化为 hh：mm：ss 格式  或者 mm：ss 格式
     *
     * @param second
     * @return
     */
    public static String getSecToTime(int second) {
        // Non-positive input gives "00:00". Under one hour the result is mm:ss, otherwise
        // hh:mm:ss. For example, 3725 s gives minute = 62, then hour = 1, minute = 2 and second2 =
        // 5, so "01:02:05".
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second2 = 0;
        if (second <= 0)
            return "00:00";
        else {
            minute = second / 60;
            if (minute < 60) {
                second2 = second % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second2);
            } else {
                hour = minute / 60;
                // More than 99 hours (360,000 s or more) is capped at a fixed display value.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second2 = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second2);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 with a leading zero; every other value, including 100 and negatives, is
        // printed as is.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * 将秒数转换为 00:00:00 的格式
     */
    public static String secondToTime(int video_length) {
        // Leading zero units are dropped: 90061 gives "01天01:01:01", 3725 gives "01:02:05", 125
        // gives "02:05" and 5 gives "00:05".
        long d = video_length / (60 * 60 * 24);
        long hour = (video_length % (60 * 60 * 24)) / 3600;
        long min = (video_length % 3600) / 60;
        long sec = (video_length % 60);

        if (d > 0) {
            return format(d) + "天" + format(hour) + ":" + format(min) + ":" + format(sec);
        } else if (hour > 0) {
            return format(hour) + ":" + format(min) + ":" + format(sec);
        } else if (min > 0) {
            return format(min) + ":" + format(sec);
        } else {
            return "00:" + format(sec);
        }
    }


    public static String getTimeBySecond(long second) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(second * 1000L);
        return format.format(date);
    }


    public static String convertMMDDBySecond(long second) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Date date = new Date(second * 1000L);
        return format.format(date);
    }

    public static String getWeekOfDateBySecond(long second) {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        // second is a long, so the product cannot overflow int.
        calendar.setTimeInMillis(second * 1000);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
        // table starting at 周日.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    private static String format(long val) {
        String str;
        // Pads single-digit values with a leading zero so each clock field has two characters.
        if (val < 10) {
            str = "0" + val;
        } else {
            str = val + "";
        }

        return str;
    }

    public static String formatSecondToTime(int video_length) {
        // hour holds whole minutes here and min holds leftover seconds: 125 gives "02分05秒", and 45
        // gives "45秒".
        int hour = video_length / 60;
        int min = video_length % 60;
        if (hour > 0) {
            return format(hour) + "分" + format(min) + "秒";
        }
        return format(min) + "秒";
    }


    /**
     * 将秒数转化为  00:00:00   的格式，用于音频的播放
     * @param second
     * @return
     */
    public static String getAudioSecToTime(int second) {
        // Always has three fields, unlike getSecToTime: under an hour the hour field is "00", so
        // 125 gives "00:02:05". Non-positive input gives "00:00:00", and the cap is the same at
        // more than 99 hours.
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second2 = 0;
        if (second <= 0)
            return "00:00:00";
        else {
            minute = second / 60;
            if (minute < 60) {
                second2 = second % 60;
                timeStr = unitFormat(0) + ":" + unitFormat(minute) + ":" + unitFormat(second2);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second2 = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second2);
            }
        }
        return timeStr;
    }

    /**
     * 获取时间区间（规则不同）
     * @param second
     * @return
     */
    public static String getTimeRangeNew(long second) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Renders epoch seconds in the pattern that the string overload parses.
        String dateStr = formatter.format(new Date(second * 1000L));
        return getTimeRangeNew(dateStr);
    }

    /**
     * 相对时间区间
     * @param dateStr
     * @return
     */
    public static String getTimeRangeNew(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date serverTime = new Date(System.currentTimeMillis());
        String serverTimeStr = formatter.format(serverTime);
        Date serviceDate = new Date();
        try {
            serverTime = formatter.parse(serverTimeStr);
            serviceDate = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Same whole-second difference as getTimeRange, but the ladder is shorter: minutes up to
        // 59, hours up to 23 and days up to 6.
        int elapsedTime = (int) ((serverTime.getTime() - serviceDate.getTime()) / 1000);
        if (elapsedTime < seconds_of_1minute) {
            return "刚刚";
        } else if (elapsedTime < seconds_of_1hour) {
            return elapsedTime / seconds_of_1minute + "分钟前";
        } else if (elapsedTime < seconds_of_1day) {
            return elapsedTime / seconds_of_1hour + "小时前";
        } else if (elapsedTime < seconds_of_7day) {
            return elapsedTime / seconds_of_1day + "天前";
        } else {
            // From 7 days on, the absolute date is shown without a year, so 8 days ago prints that
            // date instead of "8天前".
            return new SimpleDateFormat("MM月dd日").format(new Date(serviceDate.getTime()));
        }
    }

    /**
     * 将秒数转为人性化时间
     * @param second
     * @return
     */
    public static String getYYYYMMDD(long second) {
        // Uses the default locale explicitly; the input is seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return formatter.format(new Date(second * 1000L));
    }

    /**
     * 将秒数转为人性化时间 月日
     * @param second
     * @return
     */
    public static String getMMDD(long second) {
        // second is a long, so second * 1000 does not overflow int.
        return new SimpleDateFormat("MM月dd日").format(new Date(second * 1000));
    }

    /**
     * 将秒数转为人性化时间 月日 时分
     * @param second
     * @return
     */
    public static String getMM_DD_HH_mm(long second) {
        // Input is seconds, rendered as month-day and 24-hour time in the default zone.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(second * 1000));
    }

    /**
     * 获取时间中的日
     * @param second
     * @return
     */
    public static String getDay(long second) {
        // Returns only the two-digit day of month in the default zone.
        return new SimpleDateFormat("dd").format(new Date(second * 1000));
    }

    /**
     * 格式化万
     * @param x
     * @return
     */
    public static String formatNumW(String x) {
        //声明String字符缓冲对象
        StringBuffer sb = new StringBuffer();
        //声明门槛值为1万
        BigDecimal w = new BigDecimal("10000");
        //声明传入进来的数值
        BigDecimal b = new BigDecimal(x);
        //声明相除的结果
        String result = "";
        String unit = "";
        //比较大小
        if (b.compareTo(w) == -1) {//如果x小于1w
            // Values below 10,000, negatives included, are appended as BigDecimal.toString gives
            // them, so "9999" stays "9999".
            sb.append(b.toString());
        } else if (b.compareTo(w) == 0 || b.compareTo(w) == 1) {//如果x等于1w或者大于1w就进行相除
            // Dividing by 10,000 always terminates, so divide without a scale returns exact
            // digits: 15300 gives "1.53".
            result = b.divide(w).toString();
            unit = "w";
        } else {
            result = "";
            unit = "";
        }
        //如果结果不为空
        if (!"".equals(result)) {
            //查找小数点
            int intIndex = result.indexOf(".");
            //如果intIndex == -1说明没有小数点 直接拼接
            if (intIndex == -1) {
                sb.append(result).append(unit);
            } else {//否则就判断小数点后面的数字是不是0
                // Keeps one decimal digit, truncated rather than rounded, unless that digit is 0:
                // "1.53" gives "1.5w", "1.05" gives "1w", and "2" gives "2w".
                if (!result.substring(intIndex + 1, intIndex + 1 + 1).equals("0")) {
                    sb.append(result.substring(0, intIndex + 1 + 1)).append(unit);
                } else {
                    sb.append(result.substring(0, intIndex)).append(unit);
                }
            }
        }
        if (sb.length() == 0) {
            return "0";
        }
        return sb.toString();
    }

    /**
     * 服务器10位时间戳转客户端13位时间戳
     * @param second
     * @return
     */
    public static long phpTimeConvertJavaTime(int second){
        // The int is widened to long before multiplying, so 1,000,000,000 gives 1,000,000,000,000
        // without overflow.
        return second * 1000L;
    }
}
