/*
 * Lists interaction posts as rows that show author and time, title, summary, and the watch,
 * comment and like counts. Tapping a row opens ExchangeDetailActivity through the Navigator, with
 * the adapter's category and that row's post. Rows are recycled with a ViewHolder stored in the
 * view's tag.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

@Deprecated
public class ExchangeListAdapter extends CBaseAdapter<InteractDto> {

    /**
     * Passed unchanged to the detail screen, which uses it to choose its server endpoints.
     */
    private Category category;

    public ExchangeListAdapter(Context context, Category category) {
        super(context);
        this.category = category;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated and its holder created only when there is no view to recycle;
        // otherwise the holder is read back from the tag.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_family_talk, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final InteractDto item = items.get(position);
        // A fresh listener is attached on every bind, so a recycled row opens the post it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator navigator = new Navigator(context);
                navigator.toExchangeDetail(category, item);
            }
        });
        holder.nameDateView.setText(item.getCreaterName() + " " + item.getCreateTime());
        holder.titleView.setText(item.getTitle());
        holder.summaryView.setText(item.getContent());
        // The category label is always blanked, including on recycled rows.
        holder.categoryView.setText("");
        holder.watchView.setText(item.getWatchNum());
        holder.commentView.setText(item.getCommentNum());
        holder.likeView.setText(item.getLikeNum());
        return view;
    }

    /**
     * The fields are non-private so ExchangeListAdapter$ViewHolder$$ViewInjector can assign them.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView nameDateView;
        TextView titleView;
        TextView summaryView;
        TextView categoryView;
        TextView watchView;
        TextView commentView;
        TextView likeView;

        public ViewHolder(View view){
            super(view);
        }
    }
}
