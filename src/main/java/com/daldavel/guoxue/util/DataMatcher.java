/*
 * Static checks for user input: emptiness, e-mail, phone and SMS-code formats, and length bounds,
 * with null never counting as a match. It also extracts a video id from a play-page address.
 */
package com.daldavel.guoxue.util;

import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class DataMatcher {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 大陆手机号：11位数字，以1开头
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 短信验证码：4到6位数字
     */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");

    /**
     * True for null or "". Whitespace counts as content; see isBlank.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" or text made only of whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    /**
     * True when the SMS code is not 4 to 6 digits. Callers enable "next" only when this is false
     * and then pass the code to Integer.valueOf, so a valid code always parses.
     */
    public static boolean isInvalidCode(String code) {
        // With at most 6 digits the largest code is 999999, well inside the int range.
        return code == null || !SMS_CODE.matcher(code).matches();
    }

    /**
     * True when the length is within [min, max], both ends included. Null gives false.
     */
    public static boolean isLengthBetween(String str, int min, int max) {
        if (str == null) {
            return false;
        }
        int len = str.length();
        return len >= min && len <= max;
    }

    /**
     * Same check as isLengthBetween.
     */
    public static boolean isLengthInRange(String str, int min, int max) {
        return isLengthBetween(str, min, max);
    }

    /**
     * 从优酷播放页地址中取出视频id，如
     * "http://v.youku.com/v_show/id_XMTIzNDU2Nzg=.html" 得到 "XMTIzNDU2Nzg="。
     * The id is the text after the last "id_", up to ".html", "?", "#" or "/". Input without
     * "id_" is taken to be an id already and is returned trimmed. Null gives null.
     */
    public static String extractVideoId(String path) {
        if (path == null) {
            return null;
        }
        String id = path.trim();
        // lastIndexOf picks the final "id_", so in "a/id_1/id_abc" the id is read after the second
        // one.
        int start = id.lastIndexOf("id_");
        if (start < 0) {
            return id;
        }
        id = id.substring(start + 3);
        // If no stop marker occurs, end stays at the full length and the rest of the text is
        // returned.
        int end = id.length();
        // The earliest marker wins: after "id_" is cut from "id_abc?x=1.html", "?" sits at index
        // 3, before ".html" at index 7, which gives "abc".
        for (String stop : new String[]{".html", "?", "#", "/"}) {
            int i = id.indexOf(stop);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return id.substring(0, end);
    }
}
