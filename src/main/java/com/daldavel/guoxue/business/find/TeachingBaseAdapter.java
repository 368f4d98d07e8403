/*
 * Renders each TeachingBaseDto as a list row showing an image, a name and an address. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag. It sets a top margin on every
 * row after the first, loads the image with Glide, and attaches a click listener that opens the
 * detail screen for that item.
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
import com.daldavel.guoxue.api.dto.TeachingBaseDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class TeachingBaseAdapter extends CBaseAdapter<TeachingBaseDto> {


    public TeachingBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. The holder stored as the tag
        // spares the view lookups on later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_course, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TeachingBaseDto item = items.get(position);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.secondLevelContainer
                .getLayoutParams();
        // Margins are set in both branches because a recycled row may have come from another
        // position. Position 0 gets no gap and later rows get the article margin.
        if (position == 0) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.article_margin), 0, 0);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the parsed id along with the item itself.
                new Navigator(context).toTeachingBaseDetail(Integer.valueOf(item.getId()), item);
            }
        });

        // Clearing the image when there is no path keeps a recycled row from showing the previous
        // item's picture.
        if (!DataMatcher.isEmpty(item.getImgPath())) {
            Glide.with(context).load(item.getImgPath())  // 载入URL
                    .centerCrop()
                    .into(viewHolder.img); // 显示在img中
        } else {
            Glide.clear(viewHolder.img);
        }
        viewHolder.name.setText(item.getName());
        // The introduction line shows the item's address.
        viewHolder.introduction.setText(item.getAddr());

        return convertView;
    }

    public static class ViewHolder extends CBaseAdapter.BaseViewHolder {

        ImageView img;


        TextView name;


        TextView introduction;

        View secondLevelContainer;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
