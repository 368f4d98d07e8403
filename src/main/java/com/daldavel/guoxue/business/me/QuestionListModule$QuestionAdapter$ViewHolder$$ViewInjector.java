package com.daldavel.guoxue.business.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class QuestionListModule$QuestionAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, QuestionListModule.QuestionAdapter.ViewHolder target, Object source) {
        target.containerView = finder.findRequiredView(source, 2131427577, "field \'secondLevelContainer\'");
        target.portraitView = (ImageView) finder.findRequiredView(source, 2131427453, "field \'portrait\'");
        target.nameView = (TextView) finder.findRequiredView(source, 2131427561, "field \'name\'");
        target.timeView = (TextView) finder.findRequiredView(source, 2131427574, "field \'time\'");
        target.imgView = (ImageView) finder.findRequiredView(source, 2131427390, "field \'img\'");
        target.contentView = (TextView) finder.findRequiredView(source, 2131427391, "field \'content\'");
        target.categoryView = (TextView) finder.findRequiredView(source, 2131427388, "field \'category\'");
        target.replyView = (TextView) finder.findRequiredView(source, 2131427627, "field \'reply\'");
    }

    public static void reset(QuestionListModule.QuestionAdapter.ViewHolder target) {
        target.containerView = null;
        target.portraitView = null;
        target.nameView = null;
        target.timeView = null;
        target.imgView = null;
        target.contentView = null;
        target.categoryView = null;
        target.replyView = null;
    }
}
