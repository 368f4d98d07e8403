/*
 * A vertical list of checkboxes for a question's options. setOptions rebuilds one checkbox per
 * option, labelled with the line, "、" and the content. It prechecks the boxes whose line appears
 * in the answer string. getAnswer later reads the boxes back in option order and joins the lines
 * of the checked ones. Both methods share options, checkBoxes and optionCount, so getAnswer
 * reflects the most recent setOptions call.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.PaperDetailDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示paper detail里面的选项
 */
public class OptionsContainer extends LinearLayout {
    private List<PaperDetailDto.OptionDto> options;
    private List<CheckBox> checkBoxes;
    private int optionCount;

    public OptionsContainer(Context context) {
        super(context);
    }

    public OptionsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param options 选项列表
     * @param checkedAnswer 当前被选中的选项
     */
    public void setOptions(List<PaperDetailDto.OptionDto> options, String checkedAnswer) {
        this.options = options;
        this.checkBoxes = new ArrayList<CheckBox>();

        this.removeAllViews();
        // A null list yields no boxes and an optionCount of 0.
        optionCount = options == null ? 0 : options.size();
        PaperDetailDto.OptionDto option;
        CheckBox child;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < optionCount; i++) {
            option = options.get(i);

            // Inflating with a null parent drops the XML root's layout params, so explicit params
            // with a 12dp top margin are set next.
            child = (CheckBox) LayoutInflater.from(getContext()).inflate(
                R.layout.view_options_container_child, null);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dpToPx(getContext(), 12.0f);
            child.setLayoutParams(params);
            child.setText(option.getLine() + "、" + option.getContent());
            // Matching uses substring containment. With checkedAnswer "AC" and lines A, B and C,
            // boxes A and C start checked and B starts unchecked. An empty answer leaves every box
            // unchecked.
            if (DataMatcher.isEmpty(checkedAnswer)
                || !checkedAnswer.contains(option.getLine())) {
                child.setChecked(false);
            } else {
                child.setChecked(true);
            }
            checkBoxes.add(child);
            this.addView(child);
        }
    }

    /**
     * 得到用户当前选中的答案选项
     */
    public String getAnswer() {
        // Before any setOptions call, optionCount is 0 and this returns an empty string.
        // Otherwise, with A and C checked the result is "AC", and with nothing checked it is "".
        StringBuilder answerBuilder = new StringBuilder();
        for (int i = 0; i < optionCount; i++) {
            if (checkBoxes.get(i).isChecked()) {
                answerBuilder.append(options.get(i).getLine());
            }
        }
        return answerBuilder.toString();
    }
}
