/*
 * Shows a swipeable gallery of local images from a path array and start index passed as extras,
 * reusing the gallery layout. onCreate reads and clamps the extras, then gives the pager one
 * zoomable PhotoView per path, each filled by LocalImageLoader. A tap on any page closes the
 * screen. Unlike GalleryActivity, it offers no long-press save.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.LocalImageLoader;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.HackyViewPager;
import com.daldavel.guoxue.widget.MPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryActivity2 extends BaseActivity {

    HackyViewPager viewPager;
    CirclePageIndicator indicator;
    private String[] imagePaths;
    private int currentIndex;

    public static Intent newIntent(Context context, String[] paths, int curPos) {
        Intent intent = new Intent(context, GalleryActivity2.class);
        intent.putExtra("img_path", paths);
        intent.putExtra("cur_img", curPos);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViewPager();
    }

    void onBackClick() {
        finish();

    }

    private void readIntentExtras() {
        imagePaths = getIntent().getStringArrayExtra("img_path");
        // With four paths, a cur_img of 7 is clamped to 3 and a negative one to 0, so
        // setCurrentItem below gets an index inside the page range when paths are given.
        currentIndex = getIntent().getIntExtra("cur_img", 0);
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex >= imagePaths.length) {
            currentIndex = imagePaths.length - 1;
        }
    }

    private void initViewPager() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < imagePaths.length; i++) {
            PhotoView photoView = new PhotoView(this);
            // Each image is loaded with a maximum width of 720 set on the loader before load runs.
            new LocalImageLoader()
                    .setPath(imagePaths[i])
                    .setMaxWidth(720)
                    .setImageView(photoView)
                    .load();

            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            views.add(photoView);
        }


        MPagerAdapter adapter = new MPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // The indicator is bound only after the adapter is set, since it takes its page count from
        // the pager's adapter.
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(currentIndex);
    }


}
