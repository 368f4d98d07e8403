package com.daldavel.guoxue.util;

/**
 * The calls that an article page makes through its script interface: comment, like and delete a
 * comment.
 */
public interface IJavasriptInterface{
    void pinglengnew(String arg0, String arg1);

    /**
     * Only article pages have a like; other pages ignore it.
     */
    default void zanysenew(String arg0, String arg1, String arg2) {
    }

    void deletenewadd(String arg0, String arg1);
}
