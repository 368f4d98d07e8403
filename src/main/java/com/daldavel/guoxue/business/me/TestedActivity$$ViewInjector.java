/*
 * Wires the TestedActivity screen. inject finds the title, the stage label and the list by id. It
 * then attaches click listeners that call onBackClick for the back view and openHistory for the
 * tested_history view. reset nulls the three view fields; the listeners stay on their views.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.stage, "field 'stage'");
    target.stage = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not run the handler twice.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tested_history, "method 'openHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openHistory();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached.
   */
  public static void reset(TestedActivity target) {
    target.title = null;
    target.stage = null;
    target.list = null;
  }
}
