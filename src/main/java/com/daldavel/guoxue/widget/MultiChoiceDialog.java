/*
 * A centered dialog listing text options as full-width rows, each with its own click listener.
 * setOptions clears the container and builds one row per string, pairing options[i] with
 * listeners[i]. createOptionView supplies only the row's size and styling. Clicking a row does not
 * dismiss the dialog, so that is left to the listeners.
 */
package com.daldavel.guoxue.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.DensityUtil;

public class MultiChoiceDialog extends Dialog {
    private ViewGroup optionContainer;

    public MultiChoiceDialog(Context context) {
        super(context, R.style.dialog_style_1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_multi_choice);

        optionContainer = (ViewGroup) findViewById(R.id.option_container);
    }

    /**
     * listeners is indexed with the same i as options, so it needs at least as many entries. A
     * null options array produces no rows, and earlier rows are removed on every call.
     */
    public void setOptions(String[] options, View.OnClickListener[] listeners) {
        optionContainer.removeAllViews();
        int length = options == null ? 0 : options.length;
        TextView optionView;
        for (int i = 0; i < length; i++) {
            optionView = createOptionView(options[i], listeners[i]);
            optionView.setText(options[i]);
            optionView.setOnClickListener(listeners[i]);
            optionContainer.addView(optionView);
        }
    }

    /**
     * Builds a full-width row with a background drawable and vertically centered text. It adds
     * 12dp of left padding, a minimum height of 46dp, and #535353 text at 15sp. Text and listener
     * are applied afterwards by setOptions.
     */
    private TextView createOptionView(String option, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view
            .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setBackgroundResource(R.drawable.xd_thething_bg);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(DensityUtil.dpToPx(getContext(), 12.0f), 0, 0, 0);
        view.setMinHeight(DensityUtil.dpToPx(getContext(), 46.0f));
        view.setTextColor(Color.parseColor("#535353"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        return view;
    }
}
