package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the title and list views of PaperAnswerActivity and routes the back control to
 * onBackClick. reset clears the view fields so they no longer hold views.
 */
public class PaperAnswerActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PaperAnswerActivity target, Object source)
    {
        target.titleView = ((TextView)finder.findRequiredView(source, 2131427380, "field 'mVTitle'"));
        target.listView = ((ListView)finder.findRequiredView(source, 2131427381, "field 'mVList'"));
        // The debouncing listener ignores rapid repeated taps, so finish is not triggered twice in
        // a burst.
        finder.findRequiredView(source, 2131427353, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onBackClick();
            }
        });
    }

    public static void reset(PaperAnswerActivity target)
    {
        target.titleView = null;
        target.listView = null;
    }
}
