/*
 * Binds InteractListModule to its layout: inject finds the view with id interact_list_view in
 * source, casts it to PullToRefreshListView and stores it in interactList, and reset sets that
 * field back to null.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InteractListModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InteractListModule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interact_list_view, "field 'interactList'");
    target.interactList = (PullToRefreshListView) view;
  }

  public static void reset(InteractListModule target) {
    target.interactList = null;
  }
}
