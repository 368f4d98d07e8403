/*
 * Binds a PaperAnswerAdapter row holder's indicator, question text and options container from a
 * row view, and reset nulls them again.
 */
package com.daldavel.guoxue.business.home.common;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.daldavel.guoxue.widget.OptionsContainer2;

public class PaperAnswerAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, PaperAnswerAdapter.ViewHolder target, Object source)
    {
        target.indicator = ((TextView)finder.findRequiredView(source, R.id.indicator, "field 'indicator'"));
        target.question = ((TextView)finder.findRequiredView(source, R.id.question, "field 'question'"));
        // The cast requires the options_container view in the row layout to be an
        // OptionsContainer2. findRequiredView fails if the id is absent.
        target.container = ((OptionsContainer2)finder.findRequiredView(source, R.id.options_container, "field 'container'"));
    }

    public static void reset(PaperAnswerAdapter.ViewHolder target)
    {
        target.indicator = null;
        target.question = null;
        target.container = null;
    }
}
