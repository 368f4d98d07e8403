/*
 * Helpers for timestamp strings in yyyy-MM-dd HH:mm:ss form. One compares the current time with a
 * start and end pair; the other two cut such a string down by fixed character counts.
 */
package com.daldavel.guoxue.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * 判断当前时间是否在[startTime, endTime]区间，时间格式为 yyyy-MM-dd HH:mm:ss
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return -1：当前时间早于活动开始时间, 0：当前时间在开始与结束范围中间, 1: 当前时间晚于活动结束间
     */
    public static int isNowInRange(String startTime, String endTime) {
        // Both bounds default to now. A bound that fails to parse stays equal to now and never
        // triggers its side of the comparison, so two unparsable strings return 0.
        long now = System.currentTimeMillis();
        long start = now;
        long end = now;

        try {
            // No time zone is set on the format, so parsing uses the device's default zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            start = dateFormat.parse(startTime).getTime();
            end = dateFormat.parse(endTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both ends are inclusive: now equal to start or end returns 0.
        return now < start ? -1 : now > end ? 1 : 0;
    }


    public static String trimSeconds(String timeStr){
        String re = "";
        if(DataMatcher.isEmpty(timeStr))
            return re;
        // Drops the last three characters, so HH:mm:ss becomes HH:mm. Input shorter than three
        // characters throws StringIndexOutOfBoundsException.
        re = timeStr.substring(0,timeStr.length()-3);
        return re;
    }
    public static String toDatePart(String timeStr){
        String re = "";
        if(DataMatcher.isEmpty(timeStr))
            return re;
        // Keeps the first ten characters, the yyyy-MM-dd part. Shorter input throws
        // StringIndexOutOfBoundsException.
        re = timeStr.substring(0,10);
        return re;
    }
}
