/*
 * Fills an answer-history row holder from its item view. It binds the clickable container and the
 * title, correct-count and score texts by id, and `reset` sets those four fields back to null.
 */
package com.daldavel.guoxue.business.home.common;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class AnswerHistoryAdapter$ViewHolder$$ViewInjector
{
	public static void inject
		(final ButterKnife.Finder finder, final AnswerHistoryAdapter.ViewHolder holder, Object source) {
		// The container is kept as a plain `View` because it is only used as a click target.
		holder.secondLevelContainer = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
		holder.titleText = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
		holder.rightWordText = (TextView) finder.findRequiredView(source, R.id.right_word, "field 'rightWord'");
		holder.scoreText = (TextView) finder.findRequiredView(source, R.id.score, "field 'score'");
	}

	public static void reset(AnswerHistoryAdapter.ViewHolder holder) {
		holder.secondLevelContainer = null;
		holder.titleText = null;
		holder.rightWordText = null;
		holder.scoreText = null;
	}
}
