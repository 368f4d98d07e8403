/*
 * Wires the TestingActivity screen. inject finds the empty view and the list, then attaches
 * debounced click handlers for back, history, explanation and add. reset nulls only the two view
 * fields.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ListView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestingActivity target, Object source) {
    View view;
    // The view with id none is stored as emptyView and later shown when the list has no items.
    view = finder.findRequiredView(source, R.id.none, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    // Each of the four handlers filters rapid repeat clicks before calling its activity method.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.history, "method 'openHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.explanation, "method 'openExplanation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openExplanation();
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'openAddTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openAddTest();
      }
    });
  }

  /**
   * Clears the two view references; the click listeners stay on their views.
   */
  public static void reset(TestingActivity target) {
    target.emptyView = null;
    target.list = null;
  }
}
