/*
 * Binds expert records to the rows of a list. getView reuses a recycled row when the list offers
 * one, keeps the row's ViewHolder in its tag, and fills the portrait, name and introduction from
 * the item at that position. Tapping a row opens the detail screen for that expert's id.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.ExpertDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class ExpertAdapter extends CBaseAdapter<ExpertDto> {
    public static class ViewHolder extends BaseViewHolder {
        View secondLevelContainer;
        //    img
        ImageView portraitImage;
        //    name
        TextView nameView;
        //    introduction
        TextView introductionView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public ExpertAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free for reuse, so one is inflated and its holder is
        // saved in the tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expert, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExpertDto expert = items.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.secondLevelContainer.getLayoutParams();
        // Both branches set the margin because rows are recycled. A row first drawn at position 0
        // may later be shown further down and must regain the 15dp top gap, and the other way
        // round.
        if (position == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.space_15dp), 0, 0);
        }
        holder.secondLevelContainer.setLayoutParams(params);
        // The listener is replaced on every bind, so a recycled row opens the expert it now shows,
        // not the one it was created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Navigator(context).toExpertDetail(Integer.valueOf(expert.getId()));
            }
        });
        // With no portrait path the image view is cleared, so a recycled row does not keep, or
        // later receive, the previous expert's picture.
        if (!DataMatcher.isEmpty(expert.getPortraitPath())) {
            Glide.with(context).load(expert.getPortraitPath()).placeholder(R.drawable.img_default_gray).error(R.drawable.img_default_gray).centerCrop().into(holder.portraitImage);
        } else {
            Glide.clear(holder.portraitImage);
        }
        holder.nameView.setText(expert.getName());
        holder.introductionView.setText(expert.getIntroduction());
        return convertView;
    }
}
