/*
 * Renders each PaperDto as a list row showing its title and an answered/total count, and opens the
 * paper detail screen when the row is tapped. Rows are recycled through a ViewHolder stored as the
 * view tag, so getView inflates a layout only when no convertView is supplied. The answered number
 * is read from the disk cache on every bind and written into the paper's hasAnswerdNum field
 * before it is displayed.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

/**
 * 试卷列表 适配器
 */
public class OnLineAdapter extends CBaseAdapter<PaperDto> {


    public OnLineAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A reused view already carries its holder in the tag, so the cast in the else branch
        // relies on every row having been built by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_on_line_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PaperDto paper = items.get(position);

        // 首项无上边距，其余项留出上边距
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.secondLevelContainer.getLayoutParams();
        // Both branches set the margins because a recycled container may still carry the margin of
        // the position it last showed.
        if (position == 0) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.small_margin), 0, 0);
        }
        holder.secondLevelContainer.setLayoutParams(lp);

        holder.secondLevelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator(context).toPaperDetail(paper);
            }
        });
        holder.title.setText(paper.getTitle());
        // The answers PaperDetailActivity keeps for this paper are counted, as OnlineAnswerListModule
        // counts them.
        String answered = DiskLruCacheUtil.get(context, "cache_key_servant_paper_answerd_prefix?paperId=" + paper.getId());
        // The cached string is split on commas and its parts are counted; for example "12,15,31"
        // gives "3", while a missing or empty entry gives "0".
        paper.hasAnswerdNum = DataMatcher.isEmpty(answered) ? "0" : "" + answered.split(",").length;
        holder.count.setText("（"+paper.hasAnswerdNum+"/"+paper.getCount()+"）");
        return convertView;
    }

    public static class ViewHolder extends CBaseAdapter.BaseViewHolder {

        View secondLevelContainer;

        TextView title;

        TextView count;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
