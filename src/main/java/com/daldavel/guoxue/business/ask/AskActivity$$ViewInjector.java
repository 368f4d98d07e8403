/*
 * Looks up the ask screen's views by id in source and stores them in the matching fields of
 * AskActivity, wiring the submit, category and back views to the activity's handlers. inject needs
 * the layout holding these ids to be in source already; reset clears the stored fields again.
 */
package com.daldavel.guoxue.business.ask;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class AskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field and
    // handler in that failure; the fields are non-private so this class in the same package can
    // assign them.
    view = finder.findRequiredView(source, R.id.submit, "field 'submitView' and method 'onSubmitClick'");
    target.submitView = (TextView) view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap reaches onSubmitClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.content, "field 'contentEdit'");
    target.contentEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.category_container, "field 'categoryContainer' and method 'onCategoryClick'");
    target.categoryContainer = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCategoryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.v_category, "field 'categoryText'");
    target.categoryText = (TextView) view;
    // The back view is not stored. Only its click is wired, and it calls onBackClick.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the five stored fields are nulled; the listeners set in inject stay on their views.
   */
  public static void reset(AskActivity target) {
    target.submitView = null;
    target.contentEdit = null;
    target.imageView = null;
    target.categoryContainer = null;
    target.categoryText = null;
  }
}
