/*
 * Fills the four view fields of a TestHistoryAdapter.ViewHolder by looking up required ids in the
 * source through ButterKnife's Finder, and reset sets them back to null.
 */
package com.daldavel.guoxue.business.me;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.daldavel.guoxue.widget.MSwipeLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TestHistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestHistoryAdapter.ViewHolder target, Object source) {
    // findRequiredView throws, naming the quoted field, when the id is absent, so the row layout
    // must contain all four ids.
    target.swipeLayout = (MSwipeLayout) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.restartButton = finder.findRequiredView(source, R.id.restart, "field 'restartButton'");
    target.deleteButton = finder.findRequiredView(source, R.id.delete, "field 'deleteButton'");
    target.itemName = (TextView) finder.findRequiredView(source, R.id.item, "field 'itemName'");
  }

  public static void reset(TestHistoryAdapter.ViewHolder target) {
    target.swipeLayout = null;
    target.restartButton = null;
    target.deleteButton = null;
    target.itemName = null;
  }
}
