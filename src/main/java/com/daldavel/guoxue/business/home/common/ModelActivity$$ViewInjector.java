/*
 * Binds ModelActivity's tab group, member tab, article container and three lists from source, and
 * connects the back button to onBackClick. reset nulls the six bound fields and leaves the back
 * button's listener in place.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class ModelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModelActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_host, "field 'tabGroup'");
    target.tabGroup = (RadioGroup) view;

    view = finder.findRequiredView(source, R.id.tab_member, "field 'tabMember'");
    target.tabMember = (RadioButton) view;

    view = finder.findRequiredView(source, R.id.model_article_container, "field 'articleContainer'");
    // Stored as a plain View with no cast, because the activity only hides or shows it.
    target.articleContainer = view;

    view = finder.findRequiredView(source, R.id.model_member, "field 'memberList'");
    target.memberList = (ListView) view;

    view = finder.findRequiredView(source, R.id.model_article, "field 'articleList'");
    target.articleList = (ListView) view;

    view = finder.findRequiredView(source, R.id.model_teacher, "field 'teacherList'");
    target.teacherList = (ListView) view;

    // A click on the back button runs onBackClick, which finishes the activity. The debouncing
    // listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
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
   * Only fields are cleared; the listener set on the back button keeps its reference to the
   * target.
   */
  public static void reset(ModelActivity target) {
    target.tabGroup = null;
    target.tabMember = null;
    target.articleContainer = null;
    target.memberList = null;
    target.articleList = null;
    target.teacherList = null;
  }
}
