package com.daldavel.guoxue.business.me;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QuestionListModule$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, QuestionListModule target, Object source) {
        target.questionNoneView = (TextView) finder.findRequiredView(source, 2131427674, "field \'mVQuestionNone\'");
        target.listView = (PullToRefreshListView) finder.findRequiredView(source, 2131427533, "field \'mVList\'");
    }

    public static void reset(QuestionListModule target) {
        target.questionNoneView = null;
        target.listView = null;
    }
}
