/*
 * Binds the question detail layout to its activity. inject looks up each id in source, stores four
 * of the views in the activity's fields, and routes the trash, back, add-picture and send buttons,
 * plus a long press on the answer image, to the matching activity methods. reset nulls only those
 * four fields; the listeners stay on the views.
 */
package com.daldavel.guoxue.business.ask;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.widget.MImageView;

@SuppressWarnings("ALL")
public class QuestionDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.ask.QuestionDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id here
    // must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.trash, "field 'mVTrash' and method 'onTrashClick'");
    target.mVTrash = (TextView) view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTrashClick();
        }
      });
    target.mList = (PullToRefreshListView) finder.findRequiredView(source, R.id.answer_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.answer_img, "field 'mVImg' and method 'onImgLongClick'");
    target.mVImg = (MImageView) view;
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          // Returning the handler's result tells Android whether the long press was consumed.
          return target.onImgLongClick();
        }
      });
    target.mVAnswerContent = (EditText) finder.findRequiredView(source, R.id.answer_content, "field 'mVAnswerContent'");
    // Back and the next two ids are only wired to methods; no field keeps them.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.add_picture, "method 'onAddPicClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddPicClick();
        }
      });
    view = finder.findRequiredView(source, R.id.send, "method 'onSendClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSendClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.ask.QuestionDetailActivity target) {
    target.mVTrash = null;
    target.mList = null;
    target.mVImg = null;
    target.mVAnswerContent = null;
  }
}
