/*
 * Fills a certificate list row's holder. inject looks up the row's inner container, portrait image
 * view and name text view by resource id and stores them in the holder. reset sets all three back
 * to null.
 */
package com.daldavel.guoxue.business.find;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class CertificateListAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CertificateListAdapter.ViewHolder holder, Object source)
  {
    holder.secondLevelContainer = finder.findRequiredView(source, R.id.v_container, "field 'secondLevelContainer'");
    holder.img = ((ImageView)finder.findRequiredView(source, R.id.img, "field 'img'"));
    holder.name = ((TextView)finder.findRequiredView(source, R.id.name, "field 'name'"));
  }
  
  public static void reset(CertificateListAdapter.ViewHolder holder)
  {
    holder.secondLevelContainer = null;
    holder.img = null;
    holder.name = null;
  }
}
