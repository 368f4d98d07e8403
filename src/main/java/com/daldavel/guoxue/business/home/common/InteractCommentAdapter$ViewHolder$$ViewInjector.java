/*
 * Looks up the views of one comment row by id and stores them on the adapter's ViewHolder, and
 * reset nulls the same seven fields. getView reuses the holder through the row's tag, so these
 * lookups happen once per inflated row.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class InteractCommentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.common.InteractCommentAdapter.ViewHolder target, Object source) {
    View view;
    // Binds the comment row, its author, text and delete views. reset clears the same fields.
    // secondLevelContainer must exist in the row layout, because getView casts its layout params
    // to LinearLayout.
    view = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
    target.secondLevelContainer = view;
    // portrait is either loaded with the default avatar as placeholder and error image, or cleared
    // when the comment has no portrait URL.
    view = finder.findRequiredView(source, R.id.portrait, "field 'portrait'");
    target.portrait = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (android.widget.ImageView) view;
    // delete is made visible only when the signed-in user wrote the comment, and invisible
    // otherwise.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (android.widget.TextView) view;
  }

  public static void reset(com.daldavel.guoxue.business.home.common.InteractCommentAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.portrait = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.img = null;
    target.delete = null;
  }
}
