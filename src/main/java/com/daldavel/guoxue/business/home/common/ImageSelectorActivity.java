/*
 * Builds a grid of images and a folder list from BitmapUtil.loadImageFolders, with ImageAdapter
 * tracking the picks and ImageDirAdapter reporting folder taps. A folder tap swaps the grid's
 * items through showFolder and hides the list, and the folder button toggles the list. Each change
 * in the selection rewrites the confirm label. Confirm sends the paths back with RESULT_OK, while
 * back finishes without setting a result.
 */
package com.daldavel.guoxue.business.home.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.BitmapUtil;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

/**
 * 多图选择器。Shows the device's images one folder at a time, lets the user pick up to the
 * requested number, and returns the picked paths as the String[] extra "img".
 */
public class ImageSelectorActivity extends BaseActivity {
    /**
     * Package-private so the generated ImageSelectorActivity$$ViewInjector in the same package can
     * assign them.
     */
    TextView confirmView;
    GridView imageGrid;
    TextView folderView;
    ListView dirList;

    private ImageAdapter imageAdapter;
    private ImageDirAdapter dirAdapter;

    /**
     * size is the most images that may be picked; ImageAdapter refuses further picks with a toast.
     */
    public static Intent newIntent(Context context, int size) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra("size", size);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 9 when the caller didn't use newIntent.
        int size = getIntent().getIntExtra("size", 9);

        imageAdapter = new ImageAdapter(this, size);
        imageAdapter.setOnImgSelectedListener(new ImageAdapter.OnImgSelectedListener() {
            @Override
            public void onSelectionChanged(int numSelected, int maxSelect) {
                // With 3 of 9 picked, the button reads 完成(3/9).
                confirmView.setText("完成(" + numSelected + "/" + maxSelect + ")");
            }
        });
        imageGrid.setAdapter(imageAdapter);

        dirAdapter = new ImageDirAdapter(this);
        dirAdapter.setOnImageDirectorySeletedListener(new ImageDirAdapter.OnImageDirectorySeletedListener() {
            @Override
            public void onDirectorySelected(ImageFolder folder) {
                showFolder(folder);
                gone(dirList);
            }
        });
        dirList.setAdapter(dirAdapter);

        // The first folder holds all images, and ImageDirAdapter marks index 0 before any click.
        List<ImageFolder> folders = BitmapUtil.loadImageFolders(this);
        dirAdapter.setItems(folders);
        // get(0) needs a non-empty list; an empty one throws IndexOutOfBoundsException here.
        showFolder(folders.get(0));
    }

    /**
     * Selection is kept by path in ImageAdapter, so images picked in another folder stay picked.
     */
    private void showFolder(ImageFolder folder) {
        imageAdapter.setItems(folder.getImages());
        // Scrolls back to the first image, so a new folder doesn't open at the old scroll
        // position.
        imageGrid.setSelection(0);
        folderView.setText(folder.getName());
    }

    void onBackClick() {
        finish();
    }

    /**
     * 打开或收起文件夹列表
     */
    void onFolderClick() {
        if (dirList.getVisibility() == View.VISIBLE) {
            gone(dirList);
        } else {
            visible(dirList);
        }
    }

    /**
     * Returns the picked paths in the order they were picked.
     */
    void onConfirmClick() {
        Intent intent = new Intent();
        // The paths are read at confirm time, so they include the picks from every folder visited.
        intent.putExtra("img", imageAdapter.getSelectedPaths());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
