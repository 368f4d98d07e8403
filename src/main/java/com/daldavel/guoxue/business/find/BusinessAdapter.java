/*
 * Renders each business as a list row. getView reuses a recycled row and its ViewHolder from the
 * view tag, or inflates a new one. It then gives every row except the first a top margin, sets a
 * click that opens the business detail by numeric id, and loads or clears the picture.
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
import com.daldavel.guoxue.api.dto.BusinessDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class BusinessAdapter extends CBaseAdapter<BusinessDto> {

    public BusinessAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_business, null);
            holder = new ViewHolder(convertView);
            // The holder is stored on the row as its tag, so a recycled row skips the view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final BusinessDto business =  items.get(position);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.secondLevelContainer
                .getLayoutParams();
        // The first row gets no top margin and every later row gets common_space_lv4, so the gap
        // appears only between rows.
        if (position == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.common_space_lv4), 0, 0);
        }

        // The listener is set again on each bind because a recycled row may now show a different
        // business.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf throws NumberFormatException if the id is not numeric.
                new Navigator(context).toBusinessDetail(Integer.valueOf(business.getId()));
            }
        });

        if (!DataMatcher.isEmpty(business.getImgPath())) {
            Glide.with(context).load(business.getImgPath()).centerCrop().into(holder.img);
        } else {
            // Clearing keeps a recycled row from showing the previous business's picture or
            // receiving its pending load.
            Glide.clear(holder.img);
        }
        holder.name.setText(business.getName());
        holder.introduction.setText(business.getIntroduction());


        return convertView;
    }


     /**
      * The fields are not private so the generated injector can set them.
      */
     public static class ViewHolder extends BaseViewHolder {

        View secondLevelContainer;
        ImageView img;
        TextView name;
        TextView introduction;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
