/*
 * Abstract base for a screen section built from a layout, carrying its Context, a Category and a
 * Navigator. It fulfils ViewTool and DataHelper by forwarding each call to a ViewToolImp and a
 * DataHelperImpl created in the constructor. Subclasses supply getLayoutId, call createView to
 * inflate and inject their views, and may mark themselves initialized once.
 */
package com.daldavel.guoxue.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.api.APIs;

public abstract class Module implements DataHelper, ViewTool{
	/**
	 * Each constant carries a display label that getLabel returns.
	 */
	public static enum Category{
		SERVANTS("公务员"),
		ENTREPRENEUR("企业家"),
		CAMPUS("校园"),
		SCIENCE("学术"),
		CITIZEN("诵读"),
		HEADLINE("头条"),
		SELF("我的帖子");
		
		private String label;
		private Category(String label){
			this.label=label;
		}
		public  String getLabel(){
			return label;
		}
		
	}

	protected Context context;
	protected Category category;
	private boolean initialized;
	private ViewTool viewTool;
	private DataHelper dataHelper;
	protected Navigator navigator;
	
	public Module(Context context, Category category){
		this.context=context;
		this.category=category;
		this.initialized=false;
		this.viewTool=new ViewToolImp(context);
		this.dataHelper=new DataHelperImpl();
		this.navigator=new Navigator(context);
	}
	
	public abstract int getLayoutId();
	
	public  View createView(){
		// With a null parent the root view is returned unattached. ButterKnife then binds this
		// subclass's annotated fields to views inside it.
		View moduleView=LayoutInflater.from(context).inflate(getLayoutId(), null);
        ButterKnife.inject(this, moduleView);
		return moduleView;
	}
	
	public void markInitialized(){
		// Guards one-time setup: the first call sets the flag, and any later call throws.
		if(initialized){
			throw new UnsupportedOperationException("已经初始化");
		}
		initialized=true;
	}
	
	@Override
	public void showToast(String message) {
		this.viewTool.showToast(message);
	}

	@Override
	public void gone(View view) {
		this.viewTool.gone(view);
	}
	
	@Override
	public void invisible(View view) {
		this.viewTool.invisible(view);
	}

	@Override
	public void visible(View view) {
		this.viewTool.visible(view);
	}

	@Override
	public void showLoading(String msg) {
		this.viewTool.showLoading(msg);
	}


	@Override
	public void dismissLoading() {
		this.viewTool.dismissLoading();
	}


	@Override
	public APIs getAPIs() {
		return this.dataHelper.getAPIs();
	}


	public void onDestroy() {}
}
