/*
 * Stand-in for the Youku player SDK (com.youku.player): only the members this app calls or
 * overrides; written for this project. It plays nothing.
 */
package com.youku.player.base;

/**
 * The player handed out by YoukuPlayerView.initialize. playVideo records the video id and shows it
 * on the view; nothing is streamed.
 */
public class YoukuPlayer {

    private final YoukuPlayerView playerView;
    private String videoId;

    YoukuPlayer(YoukuPlayerView playerView) {
        this.playerView = playerView;
    }

    public void playVideo(String vid) {
        videoId = vid;
        playerView.showVideo(vid);
    }

    /**
     * The id last given to playVideo, or null before any.
     */
    public String getVideoId() {
        return videoId;
    }
}
