package com.daldavel.guoxue.business.home.common;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the eleven views of one category row. contentContainer and emptyText are the pair getView
 * switches between for a filled or empty slot.
 */
public class ArticleCategoryModule$ArticleCategoryAdapter$ViewHolder$$ViewInjector
{
	public static void inject
		(final ButterKnife.Finder finder, final ArticleCategoryModule.ArticleCategoryAdapter.ViewHolder holder, Object source) {
		holder.containerGroup = (ViewGroup) finder.findRequiredView(source, 2131427577, "field 'vContainer'");
		holder.categoryText = (TextView) finder.findRequiredView(source, 2131427388, "field 'vCategory'");
		holder.moreText = (TextView) finder.findRequiredView(source, 2131427593, "field 'vMore'");
		holder.contentContainer = finder.findRequiredView(source, 2131427383, "field 'container'");
		holder.titleText = (TextView) finder.findRequiredView(source, 2131427380, "field 'title'");
		holder.summaryText = (TextView) finder.findRequiredView(source, 2131427594, "field 'summary'");
		holder.dateText = (TextView) finder.findRequiredView(source, 2131427595, "field 'date'");
		holder.watchText = (TextView) finder.findRequiredView(source, 2131427596, "field 'watch'");
		holder.commentText = (TextView) finder.findRequiredView(source, 2131427597, "field 'comment'");
		holder.likeText = (TextView) finder.findRequiredView(source, 2131427598, "field 'like'");
		holder.emptyText = (TextView) finder.findRequiredView(source, 2131427599, "field 'no'");
	}

	/**
	 * Clears every field; the views and their listeners stay as they are.
	 */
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
