/*
 * Binds the expert screen. inject stores the empty-state view and the pull-to-refresh list found
 * by resource id into the activity's fields, and makes the back view call onBackClick through a
 * debouncing listener. reset clears both fields.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ExpertActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final ExpertActivity activity, Object source)
	{
		activity.mVNone = finder.findRequiredView(source, R.id.none, "field 'mVNone'");
		activity.mVList = ((PullToRefreshListView) finder.findRequiredView(source, R.id.list, "field 'mVList'"));
		finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				activity.onBackClick();
			}
		});
	}
	
	public static void reset(ExpertActivity activity)
	{
		activity.mVNone = null;
		activity.mVList = null;
	}
}
