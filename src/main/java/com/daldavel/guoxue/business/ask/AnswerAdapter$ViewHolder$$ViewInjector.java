/*
 * Binds each AnswerAdapter.ViewHolder field to the view with its id inside source, casting image
 * and text fields to their widget types. findRequiredView fails if any id is absent. The date
 * field comes from the time id and the second-level container from v_container, so ids and field
 * names do not all match. reset sets all nine fields back to null.
 */
package com.daldavel.guoxue.business.ask;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class AnswerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.ask.AnswerAdapter.ViewHolder target, Object source) {
    target.secondLevelContainer = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
    target.acceptedTag = finder.findRequiredView(source, R.id.accepted_tag, "field 'acceptedTag'");
    target.portrait = (ImageView) finder.findRequiredView(source, R.id.portrait, "field 'portrait'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.date = (TextView) finder.findRequiredView(source, R.id.time, "field 'date'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.delete = (TextView) finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.accepted = (TextView) finder.findRequiredView(source, R.id.accepted, "field 'accepted'");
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
