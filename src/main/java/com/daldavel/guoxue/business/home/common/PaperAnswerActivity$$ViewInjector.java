/*
 * Binds PaperAnswerActivity's title and list views by resource id and wires the back view to
 * onBackClick. reset clears the two stored fields again.
 */
package com.daldavel.guoxue.business.home.common;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class PaperAnswerActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PaperAnswerActivity target, Object source)
    {
        target.titleView = ((TextView)finder.findRequiredView(source, R.id.title, "field 'titleView'"));
        target.listView = ((ListView)finder.findRequiredView(source, R.id.list, "field 'listView'"));
        // The back view is not kept in a field, so reset has nothing to clear for it. Its
        // debounced listener drops taps that arrive before it re-enables itself.
        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener()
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
