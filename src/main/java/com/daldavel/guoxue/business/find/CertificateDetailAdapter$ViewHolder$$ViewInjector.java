/*
 * Looks up the three text views of a certificate row in source and stores them on a
 * CertificateDetailAdapter.ViewHolder; reset later clears them again.
 */
package com.daldavel.guoxue.business.find;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class CertificateDetailAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CertificateDetailAdapter.ViewHolder holder, Object source)
  {
    // findRequiredView throws when the id is absent and puts the given description in the message,
    // so a missing view fails at bind time rather than later as a null.
    holder.name = ((TextView)finder.findRequiredView(source, R.id.certificate_name, "field 'name'"));
    holder.number = ((TextView)finder.findRequiredView(source, R.id.certificate_number, "field 'number'"));
    holder.issueDate = ((TextView)finder.findRequiredView(source, R.id.certificate_issue_date, "field 'issueDate'"));
  }
  
  /**
   * Nulls every bound view.
   */
  public static void reset(CertificateDetailAdapter.ViewHolder holder)
  {
    holder.name = null;
    holder.number = null;
    holder.issueDate = null;
  }
}
