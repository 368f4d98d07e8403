/*
 * Binds the certificate detail screen. inject stores the pull-to-refresh list found by resource id
 * into the activity's mList field and makes the back view call onBackClick through a debouncing
 * listener. reset clears the list field.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CertificateDetailActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final CertificateDetailActivity activity, Object source)
	{
		activity.mList = ((PullToRefreshListView) finder.findRequiredView(source, R.id.list, "field 'mList'"));
		finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				activity.onBackClick();
			}
		});
	}
	
	public static void reset(CertificateDetailActivity activity)
	{
		activity.mList = null;
	}
}
