/*
 * Binds MeFragment's views from the given source by resource id and wires its click handlers. Nine
 * views are stored in fields, and eight clickable views call a MeFragment method when tapped; the
 * online button is both stored and wired. inject must run before the fragment touches those
 * fields, and reset drops the stored references.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

public class MeFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with its quoted description if source lacks the id. A layout
   * missing any of these ids therefore stops injection at that point and leaves the later fields
   * unset.
   */
  public static void inject(ButterKnife.Finder finder, final MeFragment target, Object source) {
    View view;
    target.volunteerLabel = (TextView) finder.findRequiredView(source, R.id.FragmentUser_mVVolunteer, "field 'volunteerLabel'");
    target.portraitView = (ImageView) finder.findRequiredView(source, R.id.FragmentUser_mVPortrait, "field 'portraitView'");
    target.nameView = (TextView) finder.findRequiredView(source, R.id.FragmentUser_mVName, "field 'nameView'");
    target.statusView = (TextView) finder.findRequiredView(source, R.id.FragmentUser_mVVPN, "field 'statusView'");
    // The four "my" buttons get no listener here; MeFragment attaches its own shared listener to
    // them after binding.
    target.myPostButton = (Button) finder.findRequiredView(source, R.id.btn_mypost, "field 'myPostButton'");
    target.myAnswerButton = (Button) finder.findRequiredView(source, R.id.btn_myanswer, "field 'myAnswerButton'");
    target.myAskButton = (Button) finder.findRequiredView(source, R.id.btn_mymyask, "field 'myAskButton'");
    target.myActivityButton = (Button) finder.findRequiredView(source, R.id.btn_myactivity, "field 'myActivityButton'");
    // One lookup serves both the field and the click handler, so the stored button and the wired
    // view are the same object.
    view = finder.findRequiredView(source, R.id.btn_use_vpn, "field 'onlineButton' and method 'openOnline'");
    target.onlineButton = (Button) view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first has been
    // handled, so a quick double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOnline();
      }
    });
    view = finder.findRequiredView(source, R.id.FragmentUser_btn_Msg, "method 'openMessages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMessages();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mytesting, "method 'openTesting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTesting();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_about, "method 'openAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feedback, "method 'openFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settings, "method 'openSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    // Tapping the user bar goes to openUser, which itself chooses between the profile screen and
    // the login screen.
    view = finder.findRequiredView(source, R.id.FragmentUser_mVUserBar, "method 'openUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUser();
      }
    });
  }

  /**
   * Only the fields are nulled; click listeners set by inject stay attached to their views.
   */
  public static void reset(MeFragment target) {
    target.volunteerLabel = null;
    target.portraitView = null;
    target.nameView = null;
    target.statusView = null;
    target.myPostButton = null;
    target.myAnswerButton = null;
    target.myAskButton = null;
    target.myActivityButton = null;
    target.onlineButton = null;
  }
}
