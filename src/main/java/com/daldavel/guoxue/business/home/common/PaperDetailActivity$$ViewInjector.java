package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.widget.OptionsContainer;

/**
 * Binds the question views and the previous, next and finish buttons of PaperDetailActivity. Taps
 * go to goPrevious, goNext and finishPaper; the back control calls onBackClick.
 */
public class PaperDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PaperDetailActivity target, Object source)
    {
        target.titleView = ((TextView)finder.findRequiredView(source, 2131427380, "field 'mVTitle'"));
        target.indicatorView = ((TextView)finder.findRequiredView(source, 2131427417, "field 'mVIndicator'"));
        target.questionView = ((TextView)finder.findRequiredView(source, 2131427446, "field 'mVQuestion'"));
        target.optionsContainer = ((OptionsContainer)finder.findRequiredView(source, 2131427447, "field 'mVOptionsContainer'"));
        // The descriptive text names onPreviousClick, but taps call goPrevious. Next and finish
        // below follow the same pattern.
        View previousView = finder.findRequiredView(source, 2131427448, "field 'mVPrevious' and method 'onPreviousClick'");
        target.previousButton = ((TextView)previousView);
        // Debounced so that a quick double tap does not save and move twice.
        previousView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.goPrevious();
            }
        });
        View nextView = finder.findRequiredView(source, 2131427395, "field 'mVNext' and method 'onNextClick'");
        target.nextButton = ((TextView)nextView);
        nextView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.goNext();
            }
        });
        View finishView = finder.findRequiredView(source, 2131427449, "field 'mVFinish' and method 'onFinishClick'");
        target.finishButton = ((TextView)finishView);
        finishView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.finishPaper();
            }
        });
        // The back control is only made clickable, not kept in a field.
        finder.findRequiredView(source, 2131427353, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onBackClick();
            }
        });
    }

    /**
     * Clears every bound view field. The click listeners set in inject stay on the views.
     */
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
