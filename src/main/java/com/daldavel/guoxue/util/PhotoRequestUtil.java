/*
 * Builds camera, gallery and crop Intents and starts each one for a result with the caller's
 * request code; the caller matches that code in onActivityResult to tell the replies apart. Only
 * the constructor's target is set, and startForResult uses the fragment when there is one,
 * otherwise the activity.
 */
package com.daldavel.guoxue.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照、选图、裁剪请求。Built with a Fragment, every request goes through the fragment so its
 * onActivityResult gets the result; built with an Activity, through the activity.
 */
public class PhotoRequestUtil {

    /**
     * Size of the square output of cropPhoto, in pixels.
     */
    private static final int CROP_SIZE = 300;

    private Fragment fragment;

    private Activity activity;

    public PhotoRequestUtil(Fragment fragment) {
        this.fragment = fragment;
    }

    public PhotoRequestUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拍照，照片写入 out
     */
    public void takePhoto(Uri out, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to out instead of returning it in the
        // reply, so the caller reads out afterwards.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        startForResult(intent, requestCode);
    }

    /**
     * 从相册选图，结果 Intent 的 data 是所选图片的 Uri
     */
    public void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForResult(intent, requestCode);
    }

    /**
     * 裁剪成 CROP_SIZE x CROP_SIZE 的正方形（头像用）
     */
    public void cropPhoto(Uri src, Uri out, int requestCode) {
        cropPhotoWithSize(src, out, requestCode, CROP_SIZE, CROP_SIZE);
    }

    /**
     * Crops src into out as JPEG. With width and height both above 0 the crop box keeps that
     * aspect and the output is scaled to that size; otherwise (callers pass -1, -1) the crop is
     * free and the output keeps the chosen area's size.
     */
    public void cropPhotoWithSize(Uri src, Uri out, int requestCode, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        // Grants the receiving app read access to src, the Intent's data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (width > 0 && height > 0) {
            // cropPhoto passes 300 and 300, an aspect of 1:1, so the box stays square and the
            // output is 300 x 300.
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            intent.putExtra("scale", true);
        }
        // The crop is delivered through out, not as a bitmap extra in the reply.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startForResult(intent, requestCode);
    }

    private void startForResult(Intent intent, int requestCode) {
        // Both fields start null and each constructor sets one, so an instance built with a
        // fragment always routes through the fragment.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
