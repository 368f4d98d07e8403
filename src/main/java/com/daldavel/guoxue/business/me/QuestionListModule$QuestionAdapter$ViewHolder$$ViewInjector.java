/*
 * Binds the eight views of one question row onto a QuestionAdapter.ViewHolder, which getView then
 * fills for each item. Every lookup is required, so a row layout missing any of these ids fails
 * inject. containerView stays a plain View because the adapter only changes its layout margins.
 * reset clears all eight fields.
 */
package com.daldavel.guoxue.business.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;

public class QuestionListModule$QuestionAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, QuestionListModule.QuestionAdapter.ViewHolder target, Object source) {
        target.containerView = finder.findRequiredView(source, R.id.v_container, "field 'containerView'");
        target.portraitView = (ImageView) finder.findRequiredView(source, R.id.portrait, "field 'portraitView'");
        target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'nameView'");
        target.timeView = (TextView) finder.findRequiredView(source, R.id.time, "field 'timeView'");
        target.imgView = (ImageView) finder.findRequiredView(source, R.id.img, "field 'imgView'");
        target.contentView = (TextView) finder.findRequiredView(source, R.id.content, "field 'contentView'");
        target.categoryView = (TextView) finder.findRequiredView(source, R.id.v_category, "field 'categoryView'");
        target.replyView = (TextView) finder.findRequiredView(source, R.id.reply, "field 'replyView'");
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
