/*
 * Connects the posting screen's layout to PostActivity. inject looks up each required view in
 * source, casts it into the matching field of target and attaches click listeners, and reset nulls
 * the same fields so the activity stops holding the views. inject must run after the layout is
 * inflated and before PostActivity reads any of these fields. reset mirrors inject field for
 * field.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.widget.MImageView;

/**
 * Binds the layout ids to PostActivity fields and routes clicks: v_submit calls submit(),
 * v_img_add calls onAddImageClick(), and b_back calls onBackClick(). DebouncingOnClickListener
 * ignores rapid repeat clicks, so a double tap does not submit twice.
 */
public class PostActivity$$ViewInjector {
  /**
   * source is the object finder searches. findRequiredView fails with the description string in
   * its message when an id is absent, so every id listed here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final PostActivity target, Object source) {
    View view;
    // One lookup both fills submitView and receives the submit listener, so this single view
    // serves as both field and click target.
    view = finder.findRequiredView(source, R.id.v_submit, "field 'submitView' and method 'submit'");
    target.submitView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.submit();
        }
      });
    // The nine image slots v_img0 to v_img8 are bound in order. PostActivity later gathers them
    // into an array in this order, so slot index equals position in the chosen image list.
    target.titleEdit = (EditText) finder.findRequiredView(source, R.id.v_title, "field 'titleEdit'");
    target.contentEdit = (EditText) finder.findRequiredView(source, R.id.v_content, "field 'contentEdit'");
    target.imageView0 = (MImageView) finder.findRequiredView(source, R.id.v_img0, "field 'imageView0'");
    target.imageView1 = (MImageView) finder.findRequiredView(source, R.id.v_img1, "field 'imageView1'");
    target.imageView2 = (MImageView) finder.findRequiredView(source, R.id.v_img2, "field 'imageView2'");
    target.imageView3 = (MImageView) finder.findRequiredView(source, R.id.v_img3, "field 'imageView3'");
    target.imageView4 = (MImageView) finder.findRequiredView(source, R.id.v_img4, "field 'imageView4'");
    target.imageView5 = (MImageView) finder.findRequiredView(source, R.id.v_img5, "field 'imageView5'");
    target.imageView6 = (MImageView) finder.findRequiredView(source, R.id.v_img6, "field 'imageView6'");
    target.imageView7 = (MImageView) finder.findRequiredView(source, R.id.v_img7, "field 'imageView7'");
    target.imageView8 = (MImageView) finder.findRequiredView(source, R.id.v_img8, "field 'imageView8'");
    view = finder.findRequiredView(source, R.id.v_img_add, "field 'addImageButton' and method 'onAddImageClick'");
    target.addImageButton = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onAddImageClick();
        }
      });
    target.categoryView = (TextView) finder.findRequiredView(source, R.id.v_category, "field 'categoryView'");
    // b_back gets only a listener and no field, which is why reset below does not touch it.
    view = finder.findRequiredView(source, R.id.b_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Clears every field inject set. The listeners stay attached to the views themselves.
   */
  public static void reset(PostActivity target) {
    target.submitView = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.imageView0 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.imageView8 = null;
    target.addImageButton = null;
    target.categoryView = null;
  }
}
