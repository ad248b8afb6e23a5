package com.lannevan.soft.lfd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date parsing, today / yesterday checks on a millisecond time, and durations in seconds shown as
 * "mm:ss" (formats) or "HH:mm:ss" once an hour is reached (formatMs).
 */
public class TimeUtils {

    public static long stringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
    }

    public static boolean isToday(Long time) {
        return time != null && daysAgo(time) == 0;
    }

    public static boolean isYesterday(Long time) {
        return time != null && daysAgo(time) == 1;
    }

    /** Calendar days from the day of time to today (0 for today). */
    private static long daysAgo(long time) {
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(time);
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        // rounding absorbs a daylight-saving hour
        return Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** 75 gives "01:15"; minutes are not capped at 60. */
    public static String formats(int seconds) {
        seconds = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 75 gives "01:15", 3725 gives "01:02:05". */
    public static String formatMs(int seconds) {
        seconds = Math.max(seconds, 0);
        if (seconds < 3600) {
            return formats(seconds);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
