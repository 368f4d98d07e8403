/*
 * Binds the detail screen's views to an ExchangeDetailActivity by resource ID. It fills three
 * fields and attaches debounced click handlers for trash, back and send. findRequiredView fails at
 * once if a required ID is missing from the layout, so the layout and the field names must stay in
 * step with each other.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ExchangeDetailActivity$$ViewInjector {
  /**
   * Must run after the activity's layout is set, because each lookup searches the source for an
   * existing view.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.ExchangeDetailActivity target, Object source) {
    View view;
    // One lookup serves two bindings: the trash view is stored in a field and also triggers the
    // delete dialog.
    view = finder.findRequiredView(source, R.id.trash, "field 'trashView' and method 'showDeleteDialog'");
    target.trashView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showDeleteDialog();
        }
      });
    target.commentList = (PullToRefreshListView) finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentInput = (EditText) finder.findRequiredView(source, R.id.comment_content, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.send, "method 'sendComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sendComment();
        }
      });
  }

  /**
   * Only the three field bindings are cleared; the click listeners stay on the views, which still
   * hold the target.
   */
  public static void reset(com.daldavel.guoxue.business.home.common.ExchangeDetailActivity target) {
    target.trashView = null;
    target.commentList = null;
    target.commentInput = null;
  }
}
