/*
 * Binds PaperDetailActivity's title, indicator, question and options views plus its previous, next
 * and finish buttons, and wires those three buttons and the back view to their handlers. reset
 * nulls the seven stored fields but leaves the click listeners attached.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.widget.OptionsContainer;

public class PaperDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PaperDetailActivity target, Object source)
    {
        target.titleView = ((TextView)finder.findRequiredView(source, R.id.title, "field 'titleView'"));
        target.indicatorView = ((TextView)finder.findRequiredView(source, R.id.indicator, "field 'indicatorView'"));
        target.questionView = ((TextView)finder.findRequiredView(source, R.id.question, "field 'questionView'"));
        // The options_container view here must be an OptionsContainer, unlike the answer rows,
        // which use OptionsContainer2.
        target.optionsContainer = ((OptionsContainer)finder.findRequiredView(source, R.id.options_container, "field 'optionsContainer'"));
        // Each button view is both stored and given a debounced listener. Taps arriving before the
        // listener re-enables itself are dropped, so one rapid double tap runs the handler once.
        View previousView = finder.findRequiredView(source, R.id.previous, "field 'previousButton' and method 'goPrevious'");
        target.previousButton = ((TextView)previousView);
        previousView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.goPrevious();
            }
        });
        View nextView = finder.findRequiredView(source, R.id.next, "field 'nextButton' and method 'goNext'");
        target.nextButton = ((TextView)nextView);
        nextView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.goNext();
            }
        });
        // finishPaper saves the current answer and then either submits or first asks for a team
        // name.
        View finishView = finder.findRequiredView(source, R.id.finish, "field 'finishButton' and method 'finishPaper'");
        target.finishButton = ((TextView)finishView);
        finishView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.finishPaper();
            }
        });
        // As on the answer screen, the back view is only wired to onBackClick and never stored.
        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onBackClick();
            }
        });
    }

    public static void reset(PaperDetailActivity target)
    {
        target.titleView = null;
        target.indicatorView = null;
        target.questionView = null;
        target.optionsContainer = null;
        target.previousButton = null;
        target.nextButton = null;
        target.finishButton = null;
    }
}
