/*
 * Central place for log output. The static enabled flag silences every method. logError and
 * logInfo use the fixed tag GuoXue, while print writes to standard output.
 */
package com.daldavel.guoxue.util;

import android.util.Log;

/**
 * Log输出工具类，统一由这个类来输出Log
 */
public class Logger {
    private static boolean enabled = true;

    public static void logErrorWithTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logError(String msg) {
        if (enabled) {
            Log.e("GuoXue", msg);
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i("GuoXue", msg);
        }
    }

    public static void print(Object obj) {
        if (enabled) {
            System.out.println(obj);
        }
    }
}
