/*
 * Shows a swipeable full-screen gallery of images given as an array of paths, starting at a chosen
 * page. newIntent packs the paths and start index into extras, and onCreate reads and clamps them
 * before building one zoomable PhotoView per path inside the pager. A tap on any image closes the
 * screen. A long press opens a one-option dialog that downloads that image into
 * Configuration.baseDir under a time-stamped name and asks the media scanner to index it.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.viewpagerindicator.CirclePageIndicator;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.HackyViewPager;
import com.daldavel.guoxue.widget.MPagerAdapter;
import com.daldavel.guoxue.widget.MultiChoiceDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryActivity extends BaseActivity {

    HackyViewPager viewPager;
    CirclePageIndicator indicator;
    private String[] imagePaths;
    private int currentIndex;
    private MultiChoiceDialog dialog;
    private String currentImagePath;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * The extra keys used here must match the ones read back in readIntentExtras.
     */
    public static Intent newIntent(Context context, String[] paths, int curPos) {
        Intent intent = new Intent(context, GalleryActivity.class);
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

    /**
     * Clamps the start index into the array's range, so with three paths a curPos of 5 becomes 2
     * and a curPos of -1 becomes 0.
     */
    private void readIntentExtras() {
        imagePaths = getIntent().getStringArrayExtra("img_path");
        currentIndex = getIntent().getIntExtra("cur_img", 0);
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex >= imagePaths.length) {
            currentIndex = imagePaths.length - 1;
        }
    }

    /**
     * All pages are built at once, one PhotoView per path, in path order, and handed to the
     * adapter as a fixed list.
     */
    private void initViewPager() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < imagePaths.length; i++) {
            PhotoView photoView = new PhotoView(this);

            Glide.with(this).load(imagePaths[i]).centerCrop().into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // Copied into a final local so each long-press listener keeps the path of its own page
            // rather than the loop's.
            final String path = imagePaths[i];
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(path);
                    return true;
                }
            });
            views.add(photoView);
        }


        MPagerAdapter adapter = new MPagerAdapter(views);
        // The adapter is attached before the indicator is bound, because CirclePageIndicator
        // requires the pager to have an adapter when setViewPager is called.
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Done last so the already bound indicator follows the jump to the start page.
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * The dialog is built once and reused, and its option listener reads currentImagePath instead
     * of a captured argument, so the path is stored first to make that shared listener save the
     * most recently long-pressed image.
     */
    private void showSaveDialog(String path) {
        currentImagePath = path;
        if (dialog == null) {
            dialog = new MultiChoiceDialog(this);
            dialog.setOptions(new String[]{"保存图片"}, new View.OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            saveImage(currentImagePath);
                        }
                    }
            });
        }
        dialog.show();
    }

    private void saveImage(final String path) {
        // The file name is the current time down to the second followed by .jpg, placed in
        // Configuration.baseDir.
        String name = dateFormat.format(new Date()) + ".jpg";
        final File file = new File(Configuration.baseDir, name);

        // The handler writes the downloaded body into file, and onFinish follows either outcome,
        // so the loading indicator is cleared after success and failure alike.
        getAPIs().downloadFile(path, new FileAsyncHttpResponseHandler(file) {
            // shows the saving progress
            @Override
            public void onStart() {
                showLoading("正在保存...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                showToast("已保存到" + file.getAbsolutePath());
                // Broadcasting a scan request for the saved file lets the system media store pick
                // it up.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                showToast("保存失败");
            }

            // hides the saving progress
            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
