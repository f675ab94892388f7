package com.welrevan.jinghuiku.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Times and countdowns. An end time is a Unix time in seconds, as text.
 */
public class DateUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    private static long remainingSeconds(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return 0;
        }
        return Math.max(0, Long.parseLong(endTime.trim()) - getCurrentTimeMillis() / 1000);
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Whole days left until endTime.
     */
    public static String getStandarDay(String endTime) {
        return twoDigits(remainingSeconds(endTime) / 86400);
    }

    /**
     * Hours left beside the whole days.
     */
    public static String getStandarHour(String endTime) {
        return twoDigits(remainingSeconds(endTime) % 86400 / 3600);
    }

    /**
     * Minutes left beside the whole hours.
     */
    public static String getStandarMinute(String endTime) {
        return twoDigits(remainingSeconds(endTime) % 3600 / 60);
    }

    /**
     * True once endTime has come.
     */
    public static boolean isStandarZero(String endTime) {
        return remainingSeconds(endTime) == 0;
    }
}
