/*
 * Renders one row per category, where each item is a whole list of VideoDto, with up to three
 * video tiles per row; marked deprecated. A bind reuses the ViewHolder from the row's tag, chooses
 * the icon and the more label from the row position, hides all three tiles, and then shows tiles 1
 * through min(size, 3). The more view opens the campus video list for the label in its tag through
 * Navigator.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

import java.util.List;

/**
 * Items are whole lists, so position selects a category and the index into model selects a video
 * within it.
 */
@Deprecated
public class CampusVideoCategoryAdapter extends CBaseAdapter<List<VideoDto>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row gets a holder stored in its tag, and a recycled row reads that holder back, so
        // no view lookup is repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_campus_video_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each item list must be non-null, because its size is read in the tile switch below.
        List<VideoDto> model = items.get(position);
        // Example: position 3 takes the fourth icon and label. Position 4 or beyond keeps icon 0,
        // which removes the left drawable, and the more view keeps its earlier tag.
        int icon = 0;
        switch (position) {
            case 0:
                icon = R.drawable.cate_icon_kingdergarden;
                viewHolder.vMore.setTag("幼儿园");
                break;
            case 1:
                icon = R.drawable.cate_icon_primary;
                viewHolder.vMore.setTag("小学");
                break;
            case 2:
                icon = R.drawable.cate_icon_highschool;
                viewHolder.vMore.setTag("中学");
                break;
            case 3:
                icon = R.drawable.cate_icon_university;
                viewHolder.vMore.setTag("大学");
                break;
        }
        viewHolder.vCategory.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

        // The tag is read at click time from the clicked view, so the click uses the label from
        // this view's last bind.
        viewHolder.vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator(context).toCampusVideoList((String) v.getTag());
            }
        });

        //----------------渲染视频
        viewHolder.vVideo1.setVisibility(View.INVISIBLE);
        // All three tiles are hidden first, so a recycled row that earlier showed three videos
        // hides the extra tiles when this category has fewer. INVISIBLE keeps their space, so rows
        // stay the same height.
        viewHolder.vVideo2.setVisibility(View.INVISIBLE);
        viewHolder.vVideo3.setVisibility(View.INVISIBLE);

        // cases fall through so that every video up to the list size is shown
        switch (Math.min(model.size(), 3)) {
            // A list of size 0 matches no case, so all three tiles stay hidden; of more than 3,
            // the first three are shown.
            case 3:
                // Example: a list of 2 videos enters at case 2, shows tile 2 with model.get(1) and
                // then tile 1 with model.get(0), while tile 3 stays hidden from the reset above.
                VideoDto video3 = model.get(2);
                viewHolder.vVideo3.setVisibility(View.VISIBLE);
                // Each bind sets a fresh listener on the tile, replacing any from an earlier
                // position.
                viewHolder.vVideo3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewHolder.vVideo3Title.setText(video3.getTitle());
            case 2:
                VideoDto video2 = model.get(1);
                viewHolder.vVideo2.setVisibility(View.VISIBLE);
                viewHolder.vVideo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                viewHolder.vVideo2Title.setText(video2.getTitle());
            case 1:
                VideoDto video1 = model.get(0);
                viewHolder.vVideo1.setVisibility(View.VISIBLE);
                viewHolder.vVideo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                viewHolder.vVideo1Title.setText(video1.getTitle());
                // Ends the fall-through after tile 1, the last tile that any case reaches.
                break;
        }

        return convertView;
    }

    protected CampusVideoCategoryAdapter() {
        // Passes null to CBaseAdapter. Being protected, it can only be called from this package or
        // a subclass.
        super(null);
    }

    /**
     * Three groups of container, picture and title, one group per tile, all filled by the matching
     * view injector. itemView comes from BaseViewHolder.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView vCategory;
        TextView vMore;
        View vVideo1;
        ImageView vVideo1Pic;
        TextView vVideo1Title;

        View vVideo2;
        ImageView vVideo2Pic;
        TextView vVideo2Title;

        View vVideo3;
        ImageView vVideo3Pic;
        TextView vVideo3Title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
