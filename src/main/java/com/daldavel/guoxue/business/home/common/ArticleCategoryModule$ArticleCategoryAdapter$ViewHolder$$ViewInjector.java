/*
 * Fills the holder of an article-category row from its item view. The header part holds the
 * clickable container, the category label and the "more" link. The article part holds the title,
 * summary, date and the watch, comment and like counts. The "no article" text is shown when the
 * row has no data. `reset` sets all eleven fields back to null.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class ArticleCategoryModule$ArticleCategoryAdapter$ViewHolder$$ViewInjector
{
	public static void inject
		(final ButterKnife.Finder finder, final ArticleCategoryModule.ArticleCategoryAdapter.ViewHolder holder, Object source) {
		holder.containerGroup = (ViewGroup) finder.findRequiredView(source, R.id.v_container, "field 'vContainer'");
		holder.categoryText = (TextView) finder.findRequiredView(source, R.id.v_category, "field 'vCategory'");
		holder.moreText = (TextView) finder.findRequiredView(source, R.id.v_more, "field 'vMore'");
		// The content container is kept as a plain `View` because the adapter only switches its
		// visibility.
		holder.contentContainer = finder.findRequiredView(source, R.id.container, "field 'container'");
		holder.titleText = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
		holder.summaryText = (TextView) finder.findRequiredView(source, R.id.summary, "field 'summary'");
		holder.dateText = (TextView) finder.findRequiredView(source, R.id.date, "field 'date'");
		holder.watchText = (TextView) finder.findRequiredView(source, R.id.watch, "field 'watch'");
		holder.commentText = (TextView) finder.findRequiredView(source, R.id.comment, "field 'comment'");
		holder.likeText = (TextView) finder.findRequiredView(source, R.id.like, "field 'like'");
		// The empty text is the placeholder that the adapter shows in place of the content
		// container when a row's article is null.
		holder.emptyText = (TextView) finder.findRequiredView(source, R.id.no, "field 'no'");
	}

	public static void reset(ArticleCategoryModule.ArticleCategoryAdapter.ViewHolder holder) {
		holder.containerGroup = null;
		holder.categoryText = null;
		holder.moreText = null;
		holder.contentContainer = null;
		holder.titleText = null;
		holder.summaryText = null;
		holder.dateText = null;
		holder.watchText = null;
		holder.commentText = null;
		holder.likeText = null;
		holder.emptyText = null;
	}
}
