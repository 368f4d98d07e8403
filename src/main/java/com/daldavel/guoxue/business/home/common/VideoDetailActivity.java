/*
 * Plays a single video in a Youku player screen that has a title header and a back button.
 * createIntent packs a VideoDto into the intent, and readIntent unpacks it and turns its path into
 * the id to play through DataMatcher.extractVideoId. Playback starts in onInitializationSuccess
 * once the player view hands over a ready YoukuPlayer, and again from onNewIntent for a newly
 * delivered video. The header hides while the player is full screen and comes back in the small
 * layout.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;

public class VideoDetailActivity extends YoukuBasePlayerActivity {

    public static Intent createIntent(Context context, VideoDto video) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // The extra holds the whole serialized VideoDto, not just an id, and readIntent reads it
        // back under this same key.
        intent.putExtra("video_id", video);
        return intent;
    }

    private View headerView;
    private View backButton;
    private TextView titleView;
    private YoukuPlayerView playerView;
    private VideoDto video;
    private String videoPath;
    private YoukuPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        headerView = findViewById(R.id.header);

        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.text_title);
        playerView = (YoukuPlayerView) findViewById(R.id.youkuPlayerView);
        // readIntent runs before initialize, so video and videoPath are already set when
        // onInitializationSuccess calls playVideo.
        readIntent(getIntent());
        playerView.initialize(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        // Reuses the player stored by onInitializationSuccess, so this replay depends on
        // initialization having completed.
        playVideo();
    }

    private void readIntent(Intent intent) {
        video = (VideoDto) intent.getSerializableExtra("video_id");
        // The extra is required: if it is absent, video is null and this call throws.
        videoPath = video.getVideoPath();
        videoPath = DataMatcher.extractVideoId(videoPath);
    }

    @Override
    public void setPadHorizontalLayout() {
    }

    @Override
    public void onInitializationSuccess(YoukuPlayer player) {
        addPlugins();
        // Kept for later onNewIntent replays, and set before playVideo because playVideo reads it.
        this.player = player;
        playVideo();
    }

    private void playVideo() {
        titleView.setText(video.getTitle());
        player.playVideo(videoPath);
        Logger.logError("VideoDetailActivity ====> " + videoPath);
    }

    /**
     * 切换全屏，隐藏header
     */
    @Override
    public void onFullscreenListener() {
        headerView.setVisibility(View.GONE);
    }

    /**
     * 切换半屏，显示header
     */
    @Override
    public void onSmallscreenListener() {
        headerView.setVisibility(View.VISIBLE);
    }
}
