/*
 * Binds SignupActivity's views after its layout is inflated. inject looks up the volunteer button
 * and the back view by id, stores the button in the activity's field, and routes taps on both to
 * the activity's handlers through debouncing listeners. reset clears the stored field.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class SignupActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.SignupActivity target, Object source) {
    View view;
    // Both lookups are required. The description string names the field and method the finder
    // reports when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.volunteer, "field 'mVVolunteer' and method 'onVolunteerClick'");
    target.mVVolunteer = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onVolunteerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.find.SignupActivity target) {
    target.mVVolunteer = null;
  }
}
