/*
 * Fills an ImageDirAdapter.ViewHolder from a folder row: inject finds the cover image, name text,
 * image count text and selection mark by id and stores each in the holder, failing if any is
 * missing, and reset sets all four fields back to null.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class ImageDirAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ImageDirAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_dir, "field 'imgDir'");
    target.imgDir = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dir_name, "field 'dirName'");
    target.dirName = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_count, "field 'imgCount'");
    target.imgCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.dir_selected, "field 'dirSelected'");
    target.dirSelected = (ImageView) view;
  }

  public static void reset(ImageDirAdapter.ViewHolder target) {
    target.imgDir = null;
    target.dirName = null;
    target.imgCount = null;
    target.dirSelected = null;
  }
}
