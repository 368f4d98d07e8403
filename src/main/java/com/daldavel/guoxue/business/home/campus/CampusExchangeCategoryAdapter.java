/*
 * Renders interaction rows (InteractDto) with a recycled ViewHolder kept in the row's tag, and is
 * marked deprecated. The row position chooses the category icon and a label stored as the more
 * view's tag. Clicking more reads that tag back and opens the campus exchange list for that label
 * through Navigator.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

@Deprecated
public class CampusExchangeCategoryAdapter extends CBaseAdapter<InteractDto> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_campus_exchange_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InteractDto model = items.get(position);
        // Example: position 2 sets the third icon and the third label, which the more click later
        // reads. Any position above 3 sets icon 0, so no left drawable is shown, and the more view
        // keeps its earlier tag.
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

        // Both listeners are replaced on every bind, so a recycled row never keeps a handler from
        // an earlier position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The label is read from the clicked view when the click happens, not captured at bind
        // time, so the click follows the last bind of that recycled view.
        viewHolder.vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch above only ever sets a String tag, which is what this cast relies on.
                new Navigator(context).toCampusExchangeList((String) v.getTag());
            }
        });

        // Every text field is rewritten on each bind, so no text carries over from the row's
        // previous item.
        viewHolder.title.setText(model.getTitle());
        viewHolder.summary.setText(model.getContent());
        viewHolder.date.setText(model.getCreateTime());
        viewHolder.watch.setText(model.getWatchNum());
        viewHolder.comment.setText(model.getCommentNum());
        viewHolder.like.setText(model.getLikeNum());
        return convertView;
    }

    /**
     * Passes null to CBaseAdapter. Being protected, it can only be called from this package or a
     * subclass.
     */
    protected CampusExchangeCategoryAdapter() {
        super(null);
    }

    /**
     * Filled by the matching view injector. itemView comes from BaseViewHolder.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView vCategory;
        TextView vMore;
        TextView title;
        TextView summary;
        TextView date;
        TextView watch;
        TextView comment;
        TextView like;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
