/*
 * Works on the activity passed as target. Every view is fetched with findRequiredView, cast to its
 * widget type and stored, and each clickable view gets a DebouncingOnClickListener that calls the
 * matching package-private method. ImageSelectorActivity.onCreate uses the stored widgets right
 * after super.onCreate, so injection must be done by then.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

/**
 * Binds the grid, folder list and their controls of activity_image_selector, and wires back,
 * confirm and the folder switch to their methods.
 */
public class ImageSelectorActivity$$ViewInjector {
  /**
   * target is final so that the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final ImageSelectorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selector_confirm, "field 'confirmView' and method 'onConfirmClick'");
    target.confirmView = (TextView) view;
    // DebouncingOnClickListener ignores a second click that comes right after the first, so a fast
    // double tap runs onConfirmClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.selector_grid, "field 'imageGrid'");
    target.imageGrid = (GridView) view;
    view = finder.findRequiredView(source, R.id.selector_folder, "field 'folderView' and method 'onFolderClick'");
    target.folderView = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFolderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.selector_dir_list, "field 'dirList'");
    target.dirList = (ListView) view;
    // The back view is not stored, only given a listener, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  /**
   * Drops the view references set by inject.
   */
  public static void reset(ImageSelectorActivity target) {
    target.confirmView = null;
    target.imageGrid = null;
    target.folderView = null;
    target.dirList = null;
  }
}
