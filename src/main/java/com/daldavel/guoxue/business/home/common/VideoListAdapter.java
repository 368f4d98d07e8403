/*
 * List adapter that shows each VideoDto as a row with its first image and its title, and reuses
 * recycled rows through a ViewHolder kept in each row's tag.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class VideoListAdapter extends CBaseAdapter<VideoDto> {

    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder ;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video, null);
            viewHolder = new ViewHolder(convertView);
            // With the holder stored in the tag, later calls that get a recycled row skip the view
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VideoDto video = items.get(position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only the first image path is shown. With no paths, the Glide request on the reused
        // ImageView is cleared so a recycled row does not keep the previous item's picture.
        if (video.getImgPath()!=null&&video.getImgPath().size()>=1) {
            String url = video.getImgPath().get(0);
            Glide.with(context).load(url).into(viewHolder.picture);
        } else {
            Glide.clear(viewHolder.picture);
        }
        viewHolder.titleText.setText(video.getTitle());



        return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {
        /**
         * Package-private so VideoListAdapter$ViewHolder$$ViewInjector can assign it.
         */
        ImageView picture;
        TextView titleText;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
