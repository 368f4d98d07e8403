/*
 * Binds the answer-history screen's title, empty placeholder and pull-to-refresh list into the
 * activity's fields, and wires the back button's debounced click to `onBackClick`. `reset` nulls
 * those three fields.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AnswerHistoryActivity$$ViewInjector
{
	public static void inject
		(final ButterKnife.Finder finder, final AnswerHistoryActivity activity, Object source) {
		activity.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'mVTitle'");
		activity.noneView = finder.findRequiredView(source, R.id.none, "field 'mVNone'");
		activity.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.list, "field 'mVList'");
		// The back view is not stored in any field; only its click listener is attached.
		finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					activity.onBackClick();
				}
		});
	}

	public static void reset(AnswerHistoryActivity activity) {
		activity.titleView = null;
		activity.noneView = null;
		activity.listView = null;
	}
}
