/*
 * Binds WelcomeActivity's root view field by id through the finder, failing when the view is
 * missing; reset sets the field back to null.
 */
package com.daldavel.guoxue.business;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.WelcomeActivity target, Object source) {
    target.rootView = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  public static void reset(com.daldavel.guoxue.business.WelcomeActivity target) {
    target.rootView = null;
  }
}
