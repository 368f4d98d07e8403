/*
 * Stand-in for the Youku player SDK (com.youku.player): only the members this app calls or
 * overrides; written for this project. It plays nothing.
 */
package com.youku.player;

import android.app.Activity;
import android.app.Application;

/**
 * Application base of the player SDK; the subclass answers where cached videos and downloads go.
 * The stand-in asks nothing of them.
 */
public abstract class YoukuPlayerBaseApplication extends Application {

    /**
     * The activity that lists cached videos.
     */
    public abstract Class<? extends Activity> getCachedActivityClass();

    /**
     * The activity that shows videos being cached.
     */
    public abstract Class<? extends Activity> getCachingActivityClass();

    /**
     * The folder for downloaded videos.
     */
    public abstract String configDownloadPath();
}
