// Stand-in for com.android.util.DateUtil (a small date helper of unknown origin, not served):
// the date arithmetic the app's calendar page calls, done with Calendar and SimpleDateFormat.
package com.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {
    private static final String[] WEEK_DAYS_CH = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** base (in pattern; empty = today) moved by the given number of years, formatted with pattern. */
    public static String getDistanceDateByYear(int years, String pattern, String base) {
        return shift(Calendar.YEAR, years, pattern, base);
    }

    /** base (in pattern; empty = today) moved by the given number of months, formatted with pattern. */
    public static String getDistanceDateByMonth(int months, String pattern, String base) {
        return shift(Calendar.MONTH, months, pattern, base);
    }

    /** Whole days between two dates given in pattern (never negative). */
    public static int getDistanceDay(String from, String to, String pattern) {
        long diff = parse(to, pattern).getTime() - parse(from, pattern).getTime();
        // rounding absorbs a daylight-saving hour between the two midnights
        return (int) Math.abs(Math.round(diff / (double) TimeUnit.DAYS.toMillis(1)));
    }

    /** "星期一" .. "星期日" for a date given in pattern. */
    public static String getDayOfWeekCH(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, pattern));
        return WEEK_DAYS_CH[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Number of days in the month (1-12) of the year. */
    public static int getMonthLastDay(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String shift(int field, int amount, String pattern, String base) {
        Calendar calendar = Calendar.getInstance();
        if (base != null && !base.isEmpty()) {
            calendar.setTime(parse(base, pattern));
        }
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    private static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("date " + date + " does not match " + pattern, e);
        }
    }
}
