/*
 * Shows a question's options as two groups of rows, each row inflated from the same layout, which
 * holds a checkbox and a marker view. setOptions clears the container and first adds the answers
 * rows, unchecked with the marker invisible. It then adds the options rows, checked with the
 * marker visible, so the checked rows always follow the unchecked ones.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.PaperAnswerDto;

import java.util.List;

/**
 * 显示用户的答案在选项中的分布
 */
public class OptionsContainer2 extends LinearLayout {
    public OptionsContainer2(Context context) {
        super(context);
    }

    public OptionsContainer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionsContainer2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param options 显示为选中的选项
     * @param answers 显示为未选中的选项
     */
    public void setOptions(List<PaperAnswerDto.QOptionDto> options, List<PaperAnswerDto.QOptionDto> answers) {
        // Clears earlier rows, so each call replaces the whole display.
        this.removeAllViews();

        // Either list may be null on its own, and a null list simply adds no rows for that group.
        int size = answers == null ? 0 : answers.size();
        PaperAnswerDto.QOptionDto option;
        RelativeLayout child;
        View view;
        CheckBox checkBox;
        // 首先放置没有被选中的选项
        for (int i = 0; i < size; i++) {
            option = answers.get(i);

            // The null parent means the XML root's layout params are not kept, so rows take the
            // container's default params when added.
            child = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.view_options_container2_child, null);
            view = child.findViewById(R.id.right_view);
            checkBox = (CheckBox) child.findViewById(R.id.content_box);
            // INVISIBLE rather than GONE keeps the marker's space, so both kinds of row keep the
            // same layout.
            view.setVisibility(View.INVISIBLE);
            checkBox.setChecked(false);
            checkBox.setText(option.getLine() + "、" + option.getContent());
            this.addView(child);
        }

        // 然后放置被选中的选项
        size = options == null ? 0 : options.size();
        for (int i = 0; i < size; i++) {
            option = options.get(i);

            child = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.view_options_container2_child, null);
            view = child.findViewById(R.id.right_view);
            checkBox = (CheckBox) child.findViewById(R.id.content_box);
            view.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
            checkBox.setText(option.getLine() + "、" + option.getContent());
            this.addView(child);
        }
    }
}
