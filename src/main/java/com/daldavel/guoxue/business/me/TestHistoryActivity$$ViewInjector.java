/*
 * Binds TestHistoryActivity's empty placeholder and list view, and wires the back and explanation
 * taps through debounced listeners. emptyView stays a plain View because it is only handed to the
 * adapter. reset clears both fields.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class TestHistoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TestHistoryActivity target, Object source) {
        target.emptyView = finder.findRequiredView(source, R.id.none,"field 'emptyView'");
        target.listView = (ListView) finder.findRequiredView(source, R.id.list,"field 'listView'");
        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        finder.findRequiredView(source, R.id.explanation, "method 'onExplanationClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExplanationClick();
            }
        });
    }

    public static void reset(TestHistoryActivity target) {
        target.emptyView = null;
        target.listView = null;
    }
}
