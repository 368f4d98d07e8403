/*
 * Fluent loader that decodes a local image file into an ImageView in the background. load puts an
 * AsyncColorDrawable holding the new task into the view. A later load on the same view can then
 * find that task and skip its own work if path and maxWidth match, or cancel the old task
 * otherwise.
 */
package com.daldavel.guoxue.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class LocalImageLoader {
	private ImageView imageView;
	/**
	 * Left at -1, the decode keeps the full width.
	 */
	private int maxWidth=-1;
	private String path;
	
	public LocalImageLoader setImageView(ImageView imageView){
		this.imageView=imageView;
		return this;
	}
	
	public LocalImageLoader setMaxWidth(int  maxWidth){
		this.maxWidth=maxWidth;
		return this;
	}
	
	public LocalImageLoader setPath(String  path){
		this.path=path;
		return this;
	}
	
	private void validate(){
		if(imageView==null||path==null){
			throw new IllegalArgumentException("ImageView和图片的文件路径必须被设置");
		}
	}
	
	public void load(){
		validate();
		if(shouldLoad()){
			BitmapLoaderTask loaderTask = new BitmapLoaderTask(imageView, path, maxWidth);
			AsyncColorDrawable drawable = new AsyncColorDrawable(loaderTask);
			imageView.setImageDrawable(drawable);
			loaderTask.execute();
		}
	}
	
	private boolean shouldLoad(){
		// A view already showing a finished bitmap has no AsyncColorDrawable, so loading into it
		// always starts a new task.
		Drawable drawable = imageView.getDrawable();
		//ImageView中的Drawable对象就是AsyncColorDrawable对象时
		if(drawable instanceof AsyncColorDrawable){
			BitmapLoaderTask loaderTask = ((AsyncColorDrawable) drawable).getTask();
			//当两者加载的图片相同时，就不需要重新加载
			if(loaderTask!=null){
				if(path.equals(loaderTask.getPath())&&maxWidth==loaderTask.getMaxWidth()){
					return false;
				}else{
					loaderTask.cancelLoad(true);
				}
			}
		}
		return true;
	}

}
