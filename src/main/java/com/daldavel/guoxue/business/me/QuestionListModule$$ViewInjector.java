/*
 * Binds the empty-state text and the pull-to-refresh list of QuestionListModule by id. Both
 * lookups are required, so a layout missing either fails inject, and reset clears both fields.
 */
package com.daldavel.guoxue.business.me;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QuestionListModule$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, QuestionListModule target, Object source) {
        target.questionNoneView = (TextView) finder.findRequiredView(source, R.id.question_none, "field 'questionNoneView'");
        target.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.question_list, "field 'listView'");
    }

    public static void reset(QuestionListModule target) {
        target.questionNoneView = null;
        target.listView = null;
    }
}
