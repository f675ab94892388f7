package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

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
        // Never negative, so a past end time reads as 00 everywhere; the text must be whole
        // seconds, or parseLong throws NumberFormatException.
        return Math.max(0, Long.parseLong(endTime.trim()) - getCurrentTimeMillis() / 1000);
    }

    private static String twoDigits(long value) {
        // Only single digits get a leading zero; 100 days or more shows three digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Whole days left until endTime.
     */
    public static String getStandarDay(String endTime) {
        // Example: 90061 seconds left gives "01" days, "01" hours and "01" minutes (86400 + 3600 +
        // 61).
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

    /**
     * Shows text with the color resource colorRes from start (the label's length) to the end; a
     * start outside the text leaves it plain.
     */
    public static void setColorFrom(Context context, TextView textView, String text, int colorRes, int start) {
        if (textView == null) {
            return;
        }
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(value);
        // A start equal to the length would color nothing, so it is skipped too.
        if (start >= 0 && start < value.length()) {
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                    start, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
