/*
 * Maps two title strings between two wordings, each method undoing the other; any other input,
 * null included, is returned unchanged.
 */
package com.daldavel.guoxue.config;

public class MAppCompat {

    public static String normalizeTitle(String title) {
        if ("公务员".equals(title)) {
            title = "干部";
        }else if ("企业家".equals(title)){
            title="士商";
        }
        return title;
    }
    public static String denormalizeTitle(String title){
        if ("干部".equals(title)){
            title="公务员";
        }else if ("士商".equals(title)){
            title="企业家";
        }
        return title;
    }
}
