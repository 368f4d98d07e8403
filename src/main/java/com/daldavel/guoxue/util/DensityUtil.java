/*
 * Converts density-independent pixels to whole screen pixels using the display's density factor.
 */
package com.daldavel.guoxue.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Same conversion as dpToPx.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
