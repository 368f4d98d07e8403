/*
 * Looks up the question list screen's views by id in source and stores them in AskFragment's
 * fields. The filter view is wired to showFilterPopup, and the ask view to showPicDialog on a tap
 * and onAskLongClick on a long press; reset nulls the five fields again.
 */
package com.daldavel.guoxue.business.ask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AskFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskFragment target, Object source) {
    View view;
    // titleBar is kept as a plain View; the fragment uses it as the anchor the filter popup drops
    // from.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.filter, "field 'filterView' and method 'showFilterPopup'");
    target.filterView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showFilterPopup();
        }
      });
    view = finder.findRequiredView(source, R.id.ask, "field 'askView', method 'showPicDialog', and method 'onAskLongClick'");
    target.askView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showPicDialog();
        }
      });
    // The long press returns onAskLongClick's result; true marks it consumed, so the same press
    // does not also end as a tap that opens the photo dialog.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.onAskLongClick();
        }
      });
    view = finder.findRequiredView(source, R.id.question_list, "field 'questionList'");
    target.questionList = (PullToRefreshListView) view;
  }

  public static void reset(AskFragment target) {
    target.titleBar = null;
    target.topTitle = null;
    target.filterView = null;
    target.askView = null;
    target.questionList = null;
  }
}
