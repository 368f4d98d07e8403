/*
 * Fills the picture, title and summary fields of a ConsultationListAdapter.ViewHolder from one row
 * view by id. Each lookup is required, so a row layout missing any of the three ids fails at
 * binding. reset nulls all three fields.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.guoxue.R;

import butterknife.ButterKnife;

public class ConsultationListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConsultationListAdapter.ViewHolder target, Object source) {
    target.picView = ((ImageView) finder.findRequiredView(source, R.id.pic, "field 'picView'"));
    target.titleView = ((TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'"));
    target.summaryView = ((TextView) finder.findRequiredView(source, R.id.summary, "field 'summaryView'"));
  }

  public static void reset(ConsultationListAdapter.ViewHolder target) {
    target.picView = null;
    target.titleView = null;
    target.summaryView = null;
  }
}
