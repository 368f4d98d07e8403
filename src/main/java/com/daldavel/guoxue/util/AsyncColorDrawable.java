/*
 * Placeholder drawable that ties an ImageView to the BitmapLoaderTask filling it. The weak
 * reference lets the task be collected, so getTask may return null.
 */
package com.daldavel.guoxue.util;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

public class AsyncColorDrawable extends ColorDrawable{
	private final WeakReference<BitmapLoaderTask> taskReference;
	
	public AsyncColorDrawable(BitmapLoaderTask task){
		this.taskReference=new WeakReference<BitmapLoaderTask>(task);
	}
	
	public BitmapLoaderTask getTask(){
		return this.taskReference.get();
	}
}
