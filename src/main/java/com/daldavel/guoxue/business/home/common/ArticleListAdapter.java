/*
 * Fills article list rows from the items CBaseAdapter holds and reuses rows through a ViewHolder
 * stored as each row's tag. A new row is inflated and given a holder. A recycled row returns the
 * holder it already carries, so each row looks up its views only once.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class ArticleListAdapter extends CBaseAdapter<ArticleDto> {

    public ArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.article_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows always carry a holder, because every inflated row gets one in the
            // branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        final ArticleDto articleDto = items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        holder.titleView.setText(articleDto.getTitle());
        holder.summaryView.setText(articleDto.getContent());
        // Category and creation time share one view joined by a space, so category A and time T
        // show as "A T".
        holder.categoryDateView.setText(articleDto.getCategory() + " " + articleDto.getCreateTime());
        holder.watchView.setText(articleDto.getWatchNum());
        holder.commentView.setText(articleDto.getCommentNum());
        holder.likeView.setText(articleDto.getLikeNum());
        return convertView;
    }

    /**
     * Holds the row's text views, which the view injector binds; itemView, used in getView, comes
     * from BaseViewHolder.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView summaryView;
        TextView categoryDateView;
        TextView watchView;
        TextView commentView;
        TextView likeView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
