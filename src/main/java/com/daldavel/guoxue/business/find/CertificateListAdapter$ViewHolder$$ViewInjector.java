package com.daldavel.guoxue.business.find;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CertificateListAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CertificateListAdapter.ViewHolder holder, Object source)
  {
    // Left as a plain View; the adapter reads only its layout params.
    holder.secondLevelContainer = finder.findRequiredView(source, 2131427577, "field 'secondLevelContainer'");
    holder.img = ((ImageView)finder.findRequiredView(source, 2131427390, "field 'img'"));
    holder.name = ((TextView)finder.findRequiredView(source, 2131427561, "field 'name'"));
  }
  
  /**
   * Nulls every bound view.
   */
  public static void reset(CertificateListAdapter.ViewHolder holder)
  {
    holder.secondLevelContainer = null;
    holder.img = null;
    holder.name = null;
  }
}
