/*
 * Looks up and releases the single content text view of a TestRecordAdapter group row: inject
 * finds it by id and casts it, and reset sets it back to null.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;

public class TestRecordAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestRecordAdapter.GroupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
  }

  public static void reset(TestRecordAdapter.GroupViewHolder target) {
    target.content = null;
  }
}
