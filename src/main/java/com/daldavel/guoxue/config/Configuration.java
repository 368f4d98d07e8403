/*
 * Computes the app's storage directory paths once, when the class is first loaded, and creates any
 * of them that are missing. Instances carry a session string that is read from and written to
 * private shared preferences under config_session. loadSession fills session only while it is
 * still null, so a value already set in memory is never overwritten. saveSession writes whatever
 * session holds, null included. getLruCacheDir and clearCache don't touch the session; clearCache
 * deletes the cacheDir tree on a background thread.
 */
package com.daldavel.guoxue.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;

import com.daldavel.guoxue.util.FileUtil;
import com.daldavel.guoxue.util.Logger;

import java.io.File;

/**
 * 程序配置
 */
public class Configuration {
    public static final String baseDir;
    public static final String cacheDir;
    public static final String ebookDir;
    public static final String logDir;
    public static final String versionDir;
    public static final String imageDir;

    public String session;

    static {
        // External storage is used only when its state is exactly MEDIA_MOUNTED; otherwise the
        // base falls under the system root directory. For example, mounted storage at /sdcard
        // gives /sdcard/26GuoXue, and every other directory below is a subfolder of it.
        baseDir = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().getPath() + "/26GuoXue" : Environment
                .getRootDirectory().getPath() + "/26GuoXue";
        cacheDir = baseDir + "/.cache";
        ebookDir = baseDir + "/ebook";
        logDir = baseDir + "/.log";
        versionDir = baseDir + "/version";
        imageDir = baseDir + "/image";

        // This runs during class initialisation, so the first use of any Configuration member
        // creates these five directories. The boolean that mkdirs returns is not checked.
        File file = new File(Configuration.cacheDir);
        if (!file.exists()) {   //要创建的目录不存在，就创建目录
            file.mkdirs();
        }
        file = new File(Configuration.ebookDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(Configuration.logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(Configuration.versionDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(Configuration.imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void loadSession(Context context) {
        // A read happens only when session is null. The preference default is also null, so
        // session stays null when nothing was ever saved.
        if (session == null)
            session = context.getSharedPreferences("preference_name_config",
                    Context.MODE_PRIVATE).getString("config_session", null);
    }

    public void saveSession(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "preference_name_config", Context.MODE_PRIVATE).edit();
        editor.putString("config_session", session);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * 获取内置储存卡或者外置存储卡的缓存路径
     */
    public static String getLruCacheDir(Context context) {
        String cachePath;
        // The app-specific external cache is used when storage is mounted or not removable,
        // otherwise the internal cache. Either way an lru subfolder is appended, e.g. <cache>/lru.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath + File.separator + "lru";
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // Deletion runs off the UI thread, and the log line runs on the main thread only after
        // deleteDir has returned.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FileUtil.deleteDir(new File(cacheDir));
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Logger.logError("删除垃圾文件完毕");
            }
        }.execute();

    }
}
