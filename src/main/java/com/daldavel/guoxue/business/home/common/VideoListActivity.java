/*
 * Screen that hosts one VideoListModule for the category and video category read from its launch
 * intent. It places the module's view in the container frame and finishes when back is pressed.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.base.BaseActivity;

public class VideoListActivity extends BaseActivity {
    FrameLayout container;
    private Category category;
    private VideoListModule.VideoCategory videoCategory;

    public static Intent createIntent(Context context, Category category, VideoListModule.VideoCategory videoCategory) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("category", category);
        // These keys match the ones read in onCreate, and both extras are needed, since a null
        // video category fails when VideoListModule reads its label.
        intent.putExtra("video_category", videoCategory);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        category = (Category) intent.getSerializableExtra("category");
        videoCategory = (VideoListModule.VideoCategory) intent.getSerializableExtra("video_category");

        Module module = new VideoListModule(this, category, videoCategory);
        // container must already be bound by VideoListActivity$$ViewInjector.inject.
        // markInitialized runs only after the view is added because it wires up the module's list,
        // adapter and first load.
        container.addView(module.createView());
        module.markInitialized();
    }

    void onBackClick() {
        finish();
    }
}
