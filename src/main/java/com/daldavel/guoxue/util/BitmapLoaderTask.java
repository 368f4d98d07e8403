/*
 * AsyncTask that decodes a local image file off the main thread and puts it into an ImageView when
 * done. It holds the view only weakly, so a pending load does not keep the view alive.
 * LocalImageLoader reads its path and maxWidth to decide whether a new request repeats this one.
 */
package com.daldavel.guoxue.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap> {
	
	private final WeakReference<ImageView> imageViewReference;
	private String path;
	private int maxWidth;
	/**
	 * 由于AsyncTask的cancel机制很有可能不够灵敏，我们需要手动控制取消
	 * 当我们发现同一ImageView要加载的图片与正在加载的图片不同时，我们就将设置其为true，并取消cancel掉
	 * 同时最后在onPostExecute方法中也判断是否该取消
	 */
	private boolean cancelled;

	public BitmapLoaderTask(ImageView imageView, String path, int maxWidth){
		this.imageViewReference=new WeakReference<ImageView>(imageView);
		this.path=path;
		this.maxWidth=maxWidth;
		this.cancelled=false;
	}
	@Override
	protected Bitmap doInBackground(Void... params) {
		return decodeImage(params);
	}

	protected Bitmap decodeImage(Void... params) {
		// Subclasses may override this to change how the file is decoded. A maxWidth of zero or
		// less decodes at full size.
		return BitmapUtil.decodeBitmap(path, maxWidth);
	}

	protected void showBitmap(Bitmap bitmap) {
		// A null bitmap, as from a failed decode, leaves the view as it was.
		if(imageViewReference!=null&&bitmap!=null){
			// 弱引用ImageView
			ImageView imageView = imageViewReference.get();
			if(imageView!=null&&!cancelled){
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
	public String getPath(){
		return this.path;
	}
	
	public int getMaxWidth(){
		return this.maxWidth;
	}
	
	public void cancelLoad(boolean ifInterrupt){
		this.cancelled=ifInterrupt;
		this.cancel(true);
	}
	
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}
}
