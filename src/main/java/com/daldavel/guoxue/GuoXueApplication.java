/*
 * Application subclass built on the Youku player base application, which sets up crash handling,
 * the saved session and sharing when the process starts.
 */
package com.daldavel.guoxue;

import android.app.Activity;

import com.youku.player.YoukuPlayerBaseApplication;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.third.share.MShareSDK;
import com.daldavel.guoxue.util.CrashHandler;
import com.daldavel.guoxue.util.Logger;

public class GuoXueApplication extends YoukuPlayerBaseApplication {

    /**
     * Static, so any class can read the configuration, and its session is loaded in onCreate.
     */
    public static Configuration config = new Configuration();

    @Override
    public Class<? extends Activity> getCachedActivityClass() {
        // Returns null, as getCachingActivityClass and configDownloadPath do.
        return null;
    }

    @Override
    public Class<? extends Activity> getCachingActivityClass() {
        return null;
    }

    @Override
    public String configDownloadPath() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logError("======== GuoXueApplication onCreate ========");
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        // Runs after the crash handler is initialised and before the share SDK is set up.
        config.loadSession(this);
        MShareSDK.init(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.logError("======== GuoXueApplication onTerminate ========");
    }
}
