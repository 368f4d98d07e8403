/*
 * Binds the views of a HomeFragment layout to the fragment's fields and routes their clicks to the
 * fragment's methods. inject must run once the source holds the inflated layout. reset is its
 * counterpart and clears the stored view references. Each lookup goes through the Finder's
 * findRequiredView, whose description string names the field or method in the error raised when
 * the id is missing. Every click listener extends ButterKnife's DebouncingOnClickListener, which
 * drops repeat clicks arriving before the previous one has been handled.
 */
package com.daldavel.guoxue.business.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.widget.Indicator;

public class HomeFragment$$ViewInjector {
  /**
   * The single local view is reused for every view that needs both a field and a listener, so it
   * is assigned, stored in the field and then given its listener before the next lookup overwrites
   * it. The listeners capture the final target, so clicks always reach the fragment instance
   * passed here.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.home.HomeFragment target, Object source) {
    View view;
    target.banner = (ViewPager) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.indicator = (Indicator) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    // The container fields are declared as plain View, so they are stored without a cast, unlike
    // the TextView and ImageView fields.
    view = finder.findRequiredView(source, R.id.last_act_container, "field 'lastActContainer' and method 'openLastAct'");
    target.lastActContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openLastAct();
      }
    });
    // The resource id and the field name differ here, so the pairing of act_more with lastActMore
    // must follow this line if either is renamed.
    view = finder.findRequiredView(source, R.id.act_more, "field 'lastActMore' and method 'openLastActMore'");
    target.lastActMore = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openLastActMore();
      }
    });
    target.lastActPic = (ImageView) finder.findRequiredView(source, R.id.last_act_pic, "field 'lastActPic'");
    target.lastActTitle = (TextView) finder.findRequiredView(source, R.id.last_act_title, "field 'lastActTitle'");
    target.lastActSummary = (TextView) finder.findRequiredView(source, R.id.last_act_summary, "field 'lastActSummary'");
    target.lastActSignUp = (TextView) finder.findRequiredView(source, R.id.last_act_signup, "field 'lastActSignUp'");
    view = finder.findRequiredView(source, R.id.today_headline_container, "field 'todayHeadlineContainer' and method 'openHeadline'");
    target.todayHeadlineContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openHeadline();
      }
    });
    view = finder.findRequiredView(source, R.id.headline_more, "field 'todayHeadlineMore' and method 'openHeadlineMore'");
    target.todayHeadlineMore = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openHeadlineMore();
      }
    });
    target.todayHeadlinePic = (ImageView) finder.findRequiredView(source, R.id.today_headline_pic, "field 'todayHeadlinePic'");
    target.todayHeadlineTitle = (TextView) finder.findRequiredView(source, R.id.today_headline_title, "field 'todayHeadlineTitle'");
    target.todayHeadlineSummary = (TextView) finder.findRequiredView(source, R.id.today_headline_summary, "field 'todayHeadlineSummary'");
    // The six menu entries only get listeners and are not kept in any field, so reset has nothing
    // to clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.menu_servants, "method 'showServants'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showServants();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_entrepreneur, "method 'showEntrepreneur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showEntrepreneur();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_campus, "method 'showCampus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showCampus();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_science, "method 'showScience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showScience();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_citizen, "method 'showCitizen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showCitizen();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_consultation, "method 'showConsultation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showConsultation();
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields set by inject. Listeners already attached to the views are
   * left in place.
   */
  public static void reset(com.daldavel.guoxue.business.home.HomeFragment target) {
    target.banner = null;
    target.indicator = null;
    target.lastActContainer = null;
    target.lastActMore = null;
    target.lastActPic = null;
    target.lastActTitle = null;
    target.lastActSummary = null;
    target.lastActSignUp = null;
    target.todayHeadlineContainer = null;
    target.todayHeadlineMore = null;
    target.todayHeadlinePic = null;
    target.todayHeadlineTitle = null;
    target.todayHeadlineSummary = null;
  }
}
