/*
 * Binds TestRecordActivity's title and expandable record list from required ids. It also wires the
 * back view to onBackClick through a debouncing click listener.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TestRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestRecordActivity target, Object source) {
    View view;
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.recordList = (ExpandableListView) finder.findRequiredView(source, R.id.list, "field 'recordList'");
    // The back view is used only for the click binding; reset does not detach the listener.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public static void reset(TestRecordActivity target) {
    target.titleView = null;
    target.recordList = null;
  }
}
