/*
 * Adapter for answer-history rows. Each row shows a paper's title, a summary of its question and
 * correct counts, and its score, and tapping the row opens the answer screen for that paper. After
 * every data change it also switches between an optional empty placeholder and the list itself, so
 * the caller does not need to manage visibility.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class AnswerHistoryAdapter extends CBaseAdapter<PaperDto> {

    private View emptyView;
    private View contentView;

    public AnswerHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Both views are optional; a null one is skipped when visibility is toggled.
     */
    public void setEmptyAndContentViews(View emptyView, View contentView) {
        this.emptyView = emptyView;
        this.contentView = contentView;
    }

    /**
     * Overridden so that every change to the items also updates visibility: a null or empty item
     * list shows the empty view and hides the content.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (items == null || items.size() == 0) {
            if (emptyView != null) {
                visible(emptyView);
            }
            if (contentView != null) {
                gone(contentView);
            }
        } else {
            if (emptyView != null) {
                gone(emptyView);
            }
            if (contentView != null) {
                visible(contentView);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, and the holder is stored in the view's tag so that reused rows skip
        // the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answer_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PaperDto paper = items.get(position);

        // The listener is replaced on every bind, so a recycled row opens the paper at its current
        // position rather than the one it showed before.
        holder.secondLevelContainer.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                //跳转到答题界面
                Navigator navigator = new Navigator(context);
                navigator.toPaperAnswer(paper);
            }
        });

        holder.titleText.setText(paper.getTitle());

        // For example, a paper with a count of 10 and a correct count of 7 gives "共10题，答对：7题".
        holder.rightWordText.setText(String.format("共%s题，答对：%s题", paper.getCount(), paper.getCorrectNum()));
        holder.scoreText.setText(paper.getScore() + "分");

        return convertView;
    }


    /**
     * The injector fills the fields of this holder.
     */
    public static class ViewHolder extends BaseViewHolder {
        View     secondLevelContainer;
        TextView titleText;
        TextView rightWordText;
        TextView scoreText;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
