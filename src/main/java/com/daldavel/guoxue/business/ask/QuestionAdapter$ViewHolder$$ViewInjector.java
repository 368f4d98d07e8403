package com.daldavel.guoxue.business.ask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the row views. All are required: a missing id throws, naming the field in the quoted text.
 */
public class QuestionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, QuestionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427577, "field 'secondLevelContainer'");
    target.secondLevelContainer = view;
    view = finder.findRequiredView(source, 2131427453, "field 'portraitView'");
    target.portraitView = (ImageView) view;
    view = finder.findRequiredView(source, 2131427561, "field 'nameView'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, 2131427574, "field 'timeView'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, 2131427390, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, 2131427391, "field 'contentView'");
    target.contentView = (TextView) view;
    view = finder.findRequiredView(source, 2131427388, "field 'categoryView'");
    target.categoryView = (TextView) view;
    view = finder.findRequiredView(source, 2131427627, "field 'replyView'");
    target.replyView = (TextView) view;
  }

  /**
   * Nulls every view reference held by the holder.
   */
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
