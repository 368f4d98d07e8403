/*
 * Fills an ImageAdapter.ViewHolder from a row view: inject looks up the thumbnail and its
 * selection button by id and stores them in the holder, and reset sets both fields back to null.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class ImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ImageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
    target.imgSelected = (ImageButton) view;
  }

  public static void reset(ImageAdapter.ViewHolder target) {
    target.img = null;
    target.imgSelected = null;
  }
}
