package com.evbetro.magicmall.utils.app;

import java.util.Locale;

/**
 * String conversions for request values and countdowns.
 */
public class StringUtils {

    /**
     * Joins the values with commas: {"a", "b"} gives "a,b".
     */
    public static String converToString(String[] values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * "mm:ss" (or "hh:mm:ss") to seconds: "29:30" gives 1770. Unreadable text gives 0.
     */
    public static long getSecond(String time) {
        if (time == null) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * Seconds to "mm:ss": 1770 gives "29:30".
     */
    public static String second2TimeSecond(Long seconds) {
        long s = seconds == null ? 0 : Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
