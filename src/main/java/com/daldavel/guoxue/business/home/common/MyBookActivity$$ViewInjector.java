/*
 * Binds MyBookActivity's empty view and book list from source, and connects the back button to
 * onBackClick through a debouncing listener. reset nulls the two fields.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class MyBookActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBookActivity target, Object source) {
    View view;
    // The view with id none is the one shown when the adapter has no books.
    view = finder.findRequiredView(source, R.id.none, "field 'emptyView'");
    target.emptyView = view;

    view = finder.findRequiredView(source, R.id.list, "field 'bookList'");
    target.bookList = (ListView) view;

    // The debouncing listener calls onBackClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * The back button listener is not removed here.
   */
  public static void reset(MyBookActivity target) {
    target.emptyView = null;
    target.bookList = null;
  }
}
