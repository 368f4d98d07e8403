/*
 * Wires one partner list row into its ViewHolder: inject finds four required child views of the
 * row by id and stores them in the holder, and reset nulls the same four fields.
 */
package com.daldavel.guoxue.business.find;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class PartnerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PartnerAdapter.ViewHolder target, Object source) {
    target.secondLevelContainer = finder.findRequiredView(source, R.id.second_level_container, "field 'secondLevelContainer'");
    target.portraitImage = (ImageView) finder.findRequiredView(source, R.id.img, "field 'portraitImage'");
    target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'nameView'");
    // A missing id or a view of the wrong type makes inject throw, so the row layout must supply
    // all four.
    target.introductionView = (TextView) finder.findRequiredView(source, R.id.introduction, "field 'introductionView'");
  }

  public static void reset(PartnerAdapter.ViewHolder target) {
    target.secondLevelContainer = null;
    target.portraitImage = null;
    target.nameView = null;
    target.introductionView = null;
  }
}
