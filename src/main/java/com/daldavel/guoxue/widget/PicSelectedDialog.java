/*
 * Offers camera, gallery or cancel buttons for choosing a picture, then tracks the scratch files
 * made for it. Each button click hands off to PhotoRequestUtil with the caller's request code and
 * closes the dialog. The result arrives later in the caller's result handling, which can then call
 * cropPhoto or cropPhotoWithSize and compressPhoto on the same instance. Each of those makes a
 * fresh UUID-named file in Configuration.cacheDir and keeps it in a field. The getters therefore
 * return the latest file of each kind, and deleteTempFiles removes only those latest camera, crop
 * and compressed files.
 */
package com.daldavel.guoxue.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.BitmapCompression;
import com.daldavel.guoxue.util.PhotoRequestUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

public class PicSelectedDialog extends Dialog {

    private Button cameraButton;

    private Button galleryButton;

    private Button cancelButton;

    private File cameraFile;

    private File cropFile;

    private File compressedFile;

    /**
     * 分隔
     */
    private View hintView;

    /**
     * Wraps the Fragment or Activity given to the constructor; every camera, gallery and crop
     * request goes through it.
     */
    private PhotoRequestUtil photoRequest;

    /**
     * Fragment variant: a centered, wrap-content window with the hint divider hidden.
     */
    public PicSelectedDialog(Fragment fragment, int cameraRequestCode, int galleryRequestCode) {
        super(fragment.getActivity(), R.style.dialog_screen_center);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        photoRequest = new PhotoRequestUtil(fragment);
        setupViews(cameraRequestCode, galleryRequestCode);
        hintView.setVisibility(View.GONE);
    }

    /**
     * Activity variant: a full-width sheet anchored to the bottom with a slide animation, and the
     * hint divider left as the layout shows it.
     */
    public PicSelectedDialog(Activity context, int cameraRequestCode, int galleryRequestCode) {
        super(context, R.style.dialog_screen_center);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_bottom_in_out);
        window.setGravity(Gravity.BOTTOM);
        photoRequest = new PhotoRequestUtil(context);
        setupViews(cameraRequestCode, galleryRequestCode);
    }

    private void setupViews(final int cameraRequestCode, final int galleryRequestCode) {
        setContentView(R.layout.dialog_pic_selected);
        cameraButton = (Button) findViewById(R.id.button_camera);
        galleryButton = (Button) findViewById(R.id.button_gallery);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        hintView = findViewById(R.id.view_hint);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到相机Activity
                cameraFile = new File(Configuration.cacheDir, UUID.randomUUID().toString() + ".jpg");
                // A new UUID name is made on every click, so cameraFile always points at the
                // latest capture target. If createNewFile throws, the trace is printed and the
                // camera is still launched with the file's Uri.
                if (!cameraFile.exists()) {
                    try {
                        cameraFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                photoRequest.takePhoto(Uri.fromFile(cameraFile), cameraRequestCode);
                dismiss();
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开相册
                photoRequest.pickPhoto(galleryRequestCode);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the default gallery listener, so pickPhoto and dismiss no longer run unless the new
     * listener does them.
     */
    public void setGalleryClickListener(View.OnClickListener listener) {
        galleryButton.setOnClickListener(listener);
    }

    /**
     * Both camera getters read the file set by the latest camera click; it is null before any
     * click.
     */
    public File getCameraFile() {
        return cameraFile;
    }

    public Uri getCameraUri() {
        return Uri.fromFile(cameraFile);
    }

    /**
     * Writes the crop output to a new extensionless file in the cache directory and replaces
     * cropFile, so getCropFile afterwards returns this target. The earlier crop file is no longer
     * tracked.
     */
    public void cropPhoto(Uri srcUri, int requestCode) {
        cropFile = new File(Configuration.cacheDir, UUID.randomUUID().toString());
        if (!cropFile.exists()) {
            try {
                cropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        photoRequest.cropPhoto(srcUri, Uri.fromFile(cropFile), requestCode);
    }

    /**
     * Same as cropPhoto, but also passes the wanted output width and height to the crop request.
     */
    public void cropPhotoWithSize(Uri srcUri, int requestCode, int width, int height) {
        cropFile = new File(Configuration.cacheDir, UUID.randomUUID().toString());
        if (!cropFile.exists()) {
            try {
                cropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        photoRequest.cropPhotoWithSize(srcUri, Uri.fromFile(cropFile), requestCode, width, height);
    }

    public File getCropFile() {
        return cropFile;
    }

    /**
     * Decodes the image at path with BitmapCompression and saves it to a new .jpg in the cache
     * directory, which then becomes getCompressedFile's result. If saving throws
     * FileNotFoundException, the trace is printed and compressedFile still names the file made
     * here.
     */
    public void compressPhoto(String path) {
        compressedFile = new File(Configuration.cacheDir, UUID.randomUUID().toString() + ".jpg");
        if (!compressedFile.exists()) {
            try {
                compressedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BitmapCompression.saveBitmap(BitmapCompression.decodeFile(path), compressedFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public File getCompressedFile() {
        return compressedFile;
    }

    /**
     * Each field is checked for null first, since any of the three steps may never have run; only
     * the most recent file of each kind is removed.
     */
    public void deleteTempFiles() {
        if (cameraFile != null && cameraFile.exists()) {
            cameraFile.delete();
        }
        if (cropFile != null && cropFile.exists()) {
            cropFile.delete();
        }
        if (compressedFile != null && compressedFile.exists()) {
            compressedFile.delete();
        }
    }
}
