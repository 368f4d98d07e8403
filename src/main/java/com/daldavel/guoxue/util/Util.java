/*
 * Converts a Bitmap to PNG bytes and optionally recycles the bitmap afterwards.
 */
package com.daldavel.guoxue.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean isAlreadyUseUp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling happens after compress has written every byte, so the returned data stays
        // valid, but the bitmap must not be drawn again.
        if (isAlreadyUseUp) {
            bitmap.recycle();
        }
        byte[] data = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
