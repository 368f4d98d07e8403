/*
 * Renders article rows, one per ArticleDto, with the view-holder pattern. A new row is inflated
 * and gets a ViewHolder stored in its tag; a recycled row reuses that holder. The row position,
 * not the data, chooses the category icon and the label tag on the more view, so row order is
 * expected to match the four fixed categories.
 */
package com.daldavel.guoxue.business.home.campus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class CampusArticleCategoryAdapter extends CBaseAdapter<ArticleDto>{
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // convertView is null only when the list has no row to recycle. Otherwise the holder saved
        // in its tag is reused, which skips the view lookups.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_campus_article_category, null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        ArticleDto model = items.get(position);
        // Only positions 0 to 3 pick an icon and a label. A later position keeps icon 0, which
        // clears the left drawable, and the more view keeps whatever tag that row view held
        // before.
        int icon = 0;
        switch (position) {
            case 0:
                icon = R.drawable.cate_icon_kingdergarden;
                viewHolder.more.setTag("幼儿园");
                break;
            case 1:
                icon = R.drawable.cate_icon_primary;
                viewHolder.more.setTag("小学");
                break;
            case 2:
                icon = R.drawable.cate_icon_highschool;
                viewHolder.more.setTag("中学");
                break;
            case 3:
                icon = R.drawable.cate_icon_university;
                viewHolder.more.setTag("大学");
                break;
        }
        viewHolder.category.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

        // Listeners are set again on every bind and replace those from the row's previous
        // position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // All six text fields are set on every bind, so a recycled row never keeps text from its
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
     * Hands null to CBaseAdapter. The constructor is protected, so only this package or a subclass
     * can create one.
     */
    protected CampusArticleCategoryAdapter() {
        super(null);
    }

    /**
     * Filled by the matching view injector. itemView, used for the row click, comes from
     * BaseViewHolder.
     */
    public static class ViewHolder extends BaseViewHolder{
        TextView category;
        TextView more;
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
