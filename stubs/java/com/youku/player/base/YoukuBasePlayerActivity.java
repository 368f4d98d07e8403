/*
 * Stand-in for the Youku player SDK (com.youku.player): only the members this app calls or
 * overrides; written for this project. It plays nothing.
 */
package com.youku.player.base;

import android.app.Activity;

/**
 * Activity base for a screen with a YoukuPlayerView. YoukuPlayerView.initialize hands the player
 * to onInitializationSuccess. The stand-in never switches between full and small screen, so the
 * two screen hooks are only called by the subclass's own code, if at all.
 */
public abstract class YoukuBasePlayerActivity extends Activity {

    /**
     * Called with the player once the player view is initialised.
     */
    public abstract void onInitializationSuccess(YoukuPlayer player);

    /**
     * Layout hook for tablets in landscape.
     */
    public abstract void setPadHorizontalLayout();

    /**
     * Called when the player goes full screen.
     */
    public abstract void onFullscreenListener();

    /**
     * Called when the player leaves full screen.
     */
    public abstract void onSmallscreenListener();

    /**
     * Adds the player's control plugins; the stand-in has none to add.
     */
    public void addPlugins() {
    }
}
