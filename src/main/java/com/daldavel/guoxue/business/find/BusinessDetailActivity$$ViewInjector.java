/*
 * Binds the business detail screen to its layout. inject finds the title text view and the web
 * view by resource id and stores them in the activity's fields. It also wires the back view to the
 * activity's onBackClick through a debouncing listener. reset sets both view fields back to null.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class BusinessDetailActivity$$ViewInjector
{
	public static void inject (ButterKnife.Finder finder, final BusinessDetailActivity activity, Object source)
	{
		activity.mVTopTitle = ((TextView)finder.findRequiredView(source, R.id.top_title, "field 'mVTopTitle'"));
		activity.mVWebView = ((WebView)finder.findRequiredView(source, R.id.web_view, "field 'mVWebView'"));
		finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				activity.onBackClick();
			}
		});
	}
	
	public static void reset(BusinessDetailActivity activity)
	{
		activity.mVTopTitle = null;
		activity.mVWebView = null;
	}
}
