/*
 * Formats epoch milliseconds and measures the gap between two timestamps, both with the one
 * pattern and the device's default time zone.
 */
package com.jalrovan.fujiparking.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss
     */
    public static String getMillon(long time) {
        // A new SimpleDateFormat is made per call because its instances are not thread-safe.
        return new SimpleDateFormat(PATTERN).format(new Date(time));
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间的间隔，如 "1小时5分钟"、"2天3小时0分钟"；无法解析时返回空串
     */
    public static String getTimeDifference(String beginTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN);
            // A negative gap is clamped to 0, and integer division drops the seconds, so a
            // 59-second gap gives 0分钟.
            long minutes = Math.max(0, format.parse(endTime).getTime() - format.parse(beginTime).getTime()) / 60000;
            long days = minutes / (24 * 60);
            long hours = minutes % (24 * 60) / 60;
            StringBuilder sb = new StringBuilder();
            if (days > 0) {
                sb.append(days).append("天");
            }
            if (days > 0 || hours > 0) {
                sb.append(hours).append("小时");
            }
            // For 1565 minutes: days is 1, hours is 125 / 60 = 2 and minutes is 5, giving
            // 1天2小时5分钟. When days is non-zero, hours is printed even as 0小时.
            return sb.append(minutes % 60).append("分钟").toString();
        } catch (Exception e) {
            return "";
        }
    }
}
