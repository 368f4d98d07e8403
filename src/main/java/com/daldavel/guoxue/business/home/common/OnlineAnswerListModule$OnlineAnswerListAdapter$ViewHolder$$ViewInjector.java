/*
 * Binds a paper row's holder: the clickable container with id v_container, plus the title and
 * count text views, are looked up in source and assigned. reset nulls the three fields.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class OnlineAnswerListModule$OnlineAnswerListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnlineAnswerListModule.OnlineAnswerListAdapter.ViewHolder target, Object source) {
    View view;
    // This container is the row's click target; getView sets its listener to open the paper.
    view = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
    target.secondLevelContainer = view;

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;

    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = (TextView) view;
  }

  public static void reset(OnlineAnswerListModule.OnlineAnswerListAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.title = null;
    target.count = null;
  }
}
