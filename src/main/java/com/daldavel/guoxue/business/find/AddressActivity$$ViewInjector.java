/*
 * Binds the address form's district and detail fields into AddressActivity and routes taps on back
 * and confirm to its handlers through debounced listeners. reset nulls the two fields and leaves
 * the listeners in place.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("ALL")
public class AddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldavel.guoxue.business.find.AddressActivity target, Object source) {
    // findRequiredView fails with the quoted description if the layout lacks the id.
    target.mVDistrict = (EditText) finder.findRequiredView(source, R.id.district, "field 'mVDistrict'");
    target.mVDetailAddress = (EditText) finder.findRequiredView(source, R.id.detail_address, "field 'mVDetailAddress'");
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    // Confirm has no field; it is only wired to onConfirmClick.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirmClick();
        }
      });
  }

  public static void reset(com.daldavel.guoxue.business.find.AddressActivity target) {
    target.mVDistrict = null;
    target.mVDetailAddress = null;
  }
}
