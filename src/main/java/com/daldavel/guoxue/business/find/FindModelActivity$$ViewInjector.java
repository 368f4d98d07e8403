package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

/**
 * Binds listView to R.id.list and routes the back view to onBackClick. Reset clears only the list
 * field.
 */
public class FindModelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindModelActivity target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public static void reset(FindModelActivity target) {
    target.listView = null;
  }
}
