/*
 * Binds partner records to list rows the same way ExpertAdapter binds experts. Recycled rows keep
 * their ViewHolder in the tag and the first row has no top margin. A tap opens the partner detail
 * screen with both the id and the whole record.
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
import com.daldavel.guoxue.api.dto.PartnerDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class PartnerAdapter extends CBaseAdapter<PartnerDto> {

    public PartnerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No view to reuse: inflate one and store its holder in the tag, so later binds of this
        // row skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_partner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PartnerDto partner = items.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.secondLevelContainer.getLayoutParams();
        // Both branches run so a recycled row always gets the margin of its new position: 0 at the
        // top, and 15dp above every later row.
        if (position == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.space_15dp), 0, 0);
        }
        holder.secondLevelContainer.setLayoutParams(params);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Navigator(context).toPartnerDetail(Integer.valueOf(partner.getId()), partner);
            }
        });
        // Clearing on an empty path stops a recycled row from showing, or later receiving, the
        // previous partner's image. Unlike the expert rows, no placeholder image is set.
        if (!DataMatcher.isEmpty(partner.getImgPath())) {
            Glide.with(context).load(partner.getImgPath()).centerCrop().into(holder.portraitImage);
        } else {
            Glide.clear(holder.portraitImage);
        }
        holder.nameView.setText(partner.getName());
        // The introduction line shows the partner's detail text.
        holder.introductionView.setText(partner.getDetail());
        return convertView;
    }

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
}
