package com.kyleduo.pin.util;

public class TimeUtil {

    /**
     * Uses the absolute difference, so past and future times read alike, and a month counts as 31
     * days. For example, a delta of 125000 ms gives "2分钟前".
     */
    public static String formatRelativeTime(long time, long base) {
        long delta = Math.abs(time - base);

        if (delta < 10 * 1000l) { // less than 10s
            return "刚刚";
        } else if (delta < 60 * 1000l) { // less than 60s
            return (int) Math.floor(delta / 1000l) + "秒前";
        } else if (delta < 60 * 60 * 1000l) { // less than 1 hour
            return (int) Math.floor(delta / 1000l / 60l) + "分钟前";
        } else if (delta < 24 * 60 * 60 * 1000l) { // less than 1 day
            return (int) Math.floor(delta / 1000l / 60l / 60l) + "小时前";
        } else if (delta < 31 * 24 * 60 * 60 * 1000l) { // less than 1 month
            return (int) Math.floor(delta / 1000l / 60l / 60l / 24l) + "天前";
        }

        return "很早前";
    }
}
