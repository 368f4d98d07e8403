/*
 * Binds the citizen screen's views and click handlers to the activity. `inject` looks up each
 * required view by id, casts it into a package-private field of the activity, and wraps clicks in
 * ButterKnife's debouncing listener, which forwards them to the activity's handler methods.
 * `reset` sets the four view fields back to null but leaves the click listeners attached.
 */
package com.daldavel.guoxue.business.home.citizen;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CitizenActivity$$ViewInjector
{
	/**
	 * The description string passed with each id names the bound field and method. ButterKnife's
	 * finder puts it in the error it raises when that view is missing from the layout.
	 */
	public static void inject
		(final ButterKnife.Finder finder, final CitizenActivity activity, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.post, "field 'postView' and method 'onPostClick'");
		activity.postView = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					activity.onPostClick();
				}
		});
		view = finder.findRequiredView(source, R.id.magnifier, "field 'magnifierView' and method 'onMagnifierClick'");
		activity.magnifierView = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					activity.onMagnifierClick();
				}
		});
		activity.pagerIndicator = (SmartTabLayout) finder.findRequiredView(source, R.id.pager_indicator, "field 'pagerIndicator'");
		activity.pagerContainer = (ViewPager) finder.findRequiredView(source, R.id.pager_container, "field 'pagerContainer'");
		// The back view is bound only for its click, so no field holds it and `reset` has nothing
		// to clear for it.
		view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					activity.onBackClick();
				}
		});
	}

	public static void reset(CitizenActivity activity) {
		activity.postView = null;
		activity.magnifierView = null;
		activity.pagerIndicator = null;
		activity.pagerContainer = null;
	}
}
