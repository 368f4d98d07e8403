/*
 * Binds OnlineAnswerListModule's view with id list, cast to PullToRefreshListView, to answerList;
 * reset nulls that field.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OnlineAnswerListModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnlineAnswerListModule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'answerList'");
    target.answerList = (PullToRefreshListView) view;
  }

  public static void reset(OnlineAnswerListModule target) {
    target.answerList = null;
  }
}
