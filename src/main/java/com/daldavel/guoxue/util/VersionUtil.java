/*
 * Both getters share getPackageInfo, which turns NameNotFoundException into null, and each getter
 * maps that null to its own fallback.
 */
package com.daldavel.guoxue.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取本应用的版本信息
 */
public class VersionUtil {

    /**
     * The installed versionCode, or 0 if the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Android requires a positive versionCode, so a failed read gives 0 and compares as older
        // than every real version.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed versionName, or "" if the package info cannot be read or has none.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic record only; versionCode and versionName are part of it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
