/*
 * Binds the three views of one paper list row onto an OnLineAdapter.ViewHolder by resource id, and
 * reset clears the same fields so the holder no longer references the row's views.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class OnLineAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.OnLineAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text only names the field in the error findRequiredView raises when the id is
    // absent from source.
    view = finder.findRequiredView(source, R.id.second_level_container, "field 'secondLevelContainer'");
    target.secondLevelContainer = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = (TextView) view;
  }

  public static void reset(OnLineAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.title = null;
    target.count = null;
  }
}
