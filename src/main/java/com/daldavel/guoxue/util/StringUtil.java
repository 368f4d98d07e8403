/*
 * Stateless string helpers: an MD5 hex digest built on toHexString, a whole-string foreground
 * color span, and a comma join that stops at the first empty element.
 */
package com.daldavel.guoxue.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    /**
     * Normally returns 32 lowercase hex characters, two per digest byte. If MD5 is unavailable, it
     * returns the decimal String.hashCode of the input instead, which is shorter and can start
     * with a minus sign.
     */
    public static String md5(String str) {
        String signature;
        // str must not be null. Its bytes come from the platform default charset, so non-ASCII
        // text matches a digest computed elsewhere only if the same encoding was used there.
        try {
            // Obtain a message digest object.
            MessageDigest md = MessageDigest.getInstance("MD5");

            // Calculate the message digest of the binary data.
            md.update(str.getBytes());

            byte[] digest = md.digest();

            // Convert the digest to hex format.
            signature = toHexString(digest);

        } catch (NoSuchAlgorithmException e) {
            signature = String.valueOf(str.hashCode());
        }

        return signature;
    }

    public static String toHexString(byte[] for_digest) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < for_digest.length; i++) {
            // The & 0xFF turns the signed byte into 0..255, so byte -1 becomes ff rather than
            // ffffffff. Values below 16 come out as one digit and get a leading 0; for example, 10
            // gives 0a.
            String single = Integer.toHexString(for_digest[i] & 0xFF);
            if (single.length() == 1) {
                builder.append('0');
            }
            builder.append(single);
        }
        return builder.toString();
    }

    public static SpannableStringBuilder colorText(String message, int color) {
        SpannableStringBuilder msg = new SpannableStringBuilder(message);
        // The span runs from 0 to the message length, so it colors every character, and an empty
        // message gets an empty span.
        msg.setSpan(new ForegroundColorSpan(color), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msg;
    }
    public static String join(String[]ss){
        StringBuilder sb=new StringBuilder();
        if(ss!=null) {

            // Commas go only between elements, so {"a","b"} gives a,b. The loop stops at the first
            // element DataMatcher.isEmpty flags and drops everything after it. A null array gives
            // an empty string.
            for (int i = 0, len = ss.length; i < len; i++) {
                if(DataMatcher.isEmpty(ss[i]))
                    break;
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(ss[i]);
            }
        }
        return sb.toString();
    }
}
