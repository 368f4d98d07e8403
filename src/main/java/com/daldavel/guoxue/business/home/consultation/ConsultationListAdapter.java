/*
 * Shows ActDto items as rows of picture, title and summary, and a tap on a row opens the detail
 * screen with the item's id, summary and image. Row views are recycled, with their ViewHolder kept
 * in the view's tag. An optional empty view is shown or hidden on every data change.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.ActDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class ConsultationListAdapter extends CBaseAdapter<ActDto> {
    private View emptyView;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public ConsultationListAdapter(Context context) {
        super(context);
    }

    /**
     * The empty view is switched before the base notify. It shows for null or zero items and hides
     * for one or more, and with no empty view set nothing extra happens.
     */
    @Override
    public void notifyDataSetChanged() {
        if (emptyView != null) {
            if (items == null || items.size() == 0) {
                visible(emptyView);
            } else {
                gone(emptyView);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and bound. A recycled convertView brings back its holder from
        // the tag, so the view lookups are skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consultation_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActDto act = items.get(position);
        // Clearing Glide on rows with no image stops a recycled row from keeping, or later
        // receiving, the previous item's picture.
        if (!DataMatcher.isEmpty(act.getImg())) {
            Glide.with(context).load(act.getImg()).into(holder.picView);
        } else {
            Glide.clear(holder.picView);
        }
        holder.titleView.setText(act.getTitle());
        holder.summaryView.setText(act.getSummary());
        // A fresh listener is set on every bind, so a tap opens the item now shown, not the item
        // the recycled row showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator(context)
                        .toConsultationDetail(act.getId(), act.getSummary(), act.getImg());
            }
        });
        return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView picView;
        TextView titleView;
        TextView summaryView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
