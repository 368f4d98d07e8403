/*
 * Binds FeedbackActivity's text input and send view, routes clicks on send to onSendClick and on
 * back to onBackClick, and lets reset clear both fields.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.me.FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed, "field 'feedbackInput'");
    target.feedbackInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.send, "field 'sendButton' and method 'onSendClick'");
    // sendButton is typed as a plain View, so no cast is done and any view type can carry this id.
    target.sendButton = view;
    // Debouncing drops taps that arrive before the main thread re-enables the listener, so a fast
    // double tap calls onSendClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSendClick();
        }
      });
    // The back view closes the page through onBackClick.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.me.FeedbackActivity target) {
    target.feedbackInput = null;
    target.sendButton = null;
  }
}
