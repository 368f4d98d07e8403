/*
 * Stand-in for the Youku player SDK (com.youku.player): only the members this app calls or
 * overrides; written for this project. It plays nothing.
 */
package com.youku.player.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The player's screen: a dark box that shows, as text, the id of the video it was asked to play.
 */
public class YoukuPlayerView extends FrameLayout {

    private final TextView textView;

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the player for this view and hands it to the activity's onInitializationSuccess,
     * straight away.
     */
    public void initialize(YoukuBasePlayerActivity activity) {
        activity.onInitializationSuccess(new YoukuPlayer(this));
    }

    void showVideo(String vid) {
        textView.setText("视频: " + vid);
    }
}
