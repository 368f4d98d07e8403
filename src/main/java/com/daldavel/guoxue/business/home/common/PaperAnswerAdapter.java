/*
 * Lists each question of an answered paper with its position, its text, and an options widget
 * given both the correct and the user's choices. Rows are recycled through a ViewHolder stored in
 * each row view's tag. Items arrive only through setItems.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.PaperAnswerDto;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.widget.OptionsContainer2;

import java.util.List;

public class PaperAnswerAdapter extends CBaseAdapter<PaperAnswerDto.PQuestionDto> {

    public PaperAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateItems(List<PaperAnswerDto.PQuestionDto> data, boolean reload) {
        // Incremental or reloading updates are rejected outright, so callers must replace the
        // whole list through setItems.
        throw new IllegalArgumentException("不支持的操作");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_paper_answer, null);
            holder = new ViewHolder(convertView);
            // The holder is kept in the tag so a recycled convertView skips the view lookups on
            // later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PaperAnswerDto.PQuestionDto question = items.get(position);
        // The indicator is one-based: position 0 in a list of 10 shows "1/10".
        holder.indicator.setText((position + 1) + "/" + getCount());
        holder.question.setText(question.getQuestion().getQuestion());
        // Right and user options are passed together so the widget can show both for the same
        // question.
        holder.container.setOptions(question.getRightOptions(), question.getUserOptions());

        return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView indicator;
        TextView question;
        OptionsContainer2 container;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
