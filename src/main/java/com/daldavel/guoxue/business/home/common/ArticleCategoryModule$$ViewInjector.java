/*
 * Binds the article-category module's pull-to-refresh list into its `listView` field, and clears
 * that field on reset.
 */
package com.daldavel.guoxue.business.home.common;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ArticleCategoryModule$$ViewInjector
{
	public static void inject
		(final ButterKnife.Finder finder, final ArticleCategoryModule module, Object source) {
		module.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.list, "field 'mList'");
	}

	public static void reset(ArticleCategoryModule module) {
		module.listView = null;
	}
}
