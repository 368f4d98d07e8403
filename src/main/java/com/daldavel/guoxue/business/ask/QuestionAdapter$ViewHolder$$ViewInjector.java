/*
 * Finds the eight views of one question row by id in source and stores them in a
 * QuestionAdapter.ViewHolder, so the adapter can bind a row without looking them up again; reset
 * nulls the same eight fields.
 */
package com.daldavel.guoxue.business.ask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class QuestionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, QuestionAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the row layout lacks the id, so every
    // id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
    // v_container is kept as a plain View; the adapter changes only its layout params.
    target.secondLevelContainer = view;
    view = finder.findRequiredView(source, R.id.portrait, "field 'portraitView'");
    target.portraitView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_category, "field 'categoryView'");
    target.categoryView = (TextView) view;
    view = finder.findRequiredView(source, R.id.reply, "field 'replyView'");
    target.replyView = (TextView) view;
  }

  public static void reset(QuestionAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.portraitView = null;
    target.nameView = null;
    target.timeView = null;
    target.imageView = null;
    target.contentView = null;
    target.categoryView = null;
    target.replyView = null;
  }
}
