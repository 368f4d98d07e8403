/*
 * Binds the certificate search form. inject stores the input field and the submit button found by
 * resource id. Through debouncing listeners, a submit click calls onSubmitClick and a back click
 * calls onBackClick. reset clears the two stored fields and leaves the listeners on the views.
 */
package com.daldavel.guoxue.business.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class CertificateSearchActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final CertificateSearchActivity activity, Object source)
  {
    activity.mVNumName = ((EditText)finder.findRequiredView(source, R.id.num_name, "field 'mVNumName'"));
    // The submit view is looked up once and serves both as the mVSubmit field and as the click
    // target.
    View view = finder.findRequiredView(source, R.id.submit, "field 'mVSubmit' and method 'onSubmitClick'");
    activity.mVSubmit = ((Button)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onSubmitClick();
      }
    });
    finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onBackClick();
      }
    });
  }
  
  public static void reset(CertificateSearchActivity activity)
  {
    activity.mVNumName = null;
    activity.mVSubmit = null;
  }
}
