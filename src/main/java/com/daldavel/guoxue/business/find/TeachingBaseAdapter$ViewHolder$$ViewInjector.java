/*
 * Binds the four views of one teaching-base list row into a TeachingBaseAdapter.ViewHolder. inject
 * looks up the container, image, name and introduction by id in the inflated row and assigns them
 * to the holder's fields, and reset nulls them again. No click listeners are attached here; the
 * adapter sets up the row's click handling itself.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class TeachingBaseAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.TeachingBaseAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
    target.secondLevelContainer = view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = (TextView) view;
  }

  public static void reset(com.daldavel.guoxue.business.find.TeachingBaseAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.img = null;
    target.name = null;
    target.introduction = null;
  }
}
