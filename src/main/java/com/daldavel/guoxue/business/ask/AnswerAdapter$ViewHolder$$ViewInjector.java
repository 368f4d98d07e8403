package com.daldavel.guoxue.business.ask;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Assigns all nine ViewHolder views from an inflated answer row. getView uses every field without
 * a null check, so the row layout must contain each of these ids. reset sets all nine back to
 * null.
 */
public class AnswerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.ask.AnswerAdapter.ViewHolder target, Object source) {
    target.secondLevelContainer = finder.findRequiredView(source, 2131427577, "field 'secondLevelContainer'");
    target.acceptedTag = finder.findRequiredView(source, 2131427580, "field 'acceptedTag'");
    target.portrait = (ImageView) finder.findRequiredView(source, 2131427453, "field 'portrait'");
    target.name = (TextView) finder.findRequiredView(source, 2131427561, "field 'name'");
    target.date = (TextView) finder.findRequiredView(source, 2131427574, "field 'date'");
    target.content = (TextView) finder.findRequiredView(source, 2131427391, "field 'content'");
    target.img = (ImageView) finder.findRequiredView(source, 2131427390, "field 'img'");
    target.delete = (TextView) finder.findRequiredView(source, 2131427578, "field 'delete'");
    target.accepted = (TextView) finder.findRequiredView(source, 2131427579, "field 'accepted'");
  }

  public static void reset(com.daldavel.guoxue.business.ask.AnswerAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.acceptedTag = null;
    target.portrait = null;
    target.name = null;
    target.date = null;
    target.content = null;
    target.img = null;
    target.delete = null;
    target.accepted = null;
  }
}
