/*
 * Binds one business row: inject stores the row's container, image, name and introduction views in
 * the holder's fields and fails with the quoted description if an id is missing; reset nulls them.
 */
package com.daldavel.guoxue.business.find;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

@SuppressWarnings("ALL")
public class BusinessAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessAdapter.ViewHolder target, Object source) {
    target.secondLevelContainer = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
    target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.introduction = (TextView) finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
  }

  public static void reset(BusinessAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.img = null;
    target.name = null;
    target.introduction = null;
  }
}
