/*
 * Formats a millisecond duration as a clock string, leaving out the hour field when it is zero.
 */
package com.aliyun.svideo.common.utils;

public class TimeFormater {
    /**
     * 将以 ms 为单位的时间转化为 HH:mm:ss 格式（小时为 0 时省略）
     */
    public static String formatMs(long ms) {
        // The sub-second remainder is dropped, so 3,725,999 ms gives 3725 s: hour 1, minute 2,
        // second 5, and the result "01:02:05".
        int seconds = (int) (ms / 1000);
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = seconds / 3600;
        StringBuilder sb = new StringBuilder("");
        // Hours are not capped, so 100 hours prints as "100:".
        if (hour > 9) {
            sb.append(hour).append(":");
        } else if (hour > 0) {
            sb.append("0").append(hour).append(":");
        }
        if (minute > 9) {
            sb.append(minute).append(":");
        } else if (minute > 0) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append("00").append(":");
        }
        if (second > 9) {
            sb.append(second);
        } else if (second > 0) {
            sb.append("0").append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }
}
