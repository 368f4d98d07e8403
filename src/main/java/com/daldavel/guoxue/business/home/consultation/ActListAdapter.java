/*
 * Turns a list of event details into rows of the event list. getView inflates a row and stores a
 * ViewHolder in its tag on first use, reuses that holder for recycled rows, and fills in the
 * image, title, address, start time and a colored status. Tapping a row opens the detail screen
 * for that event. notifyDataSetChanged also shows or hides an optional empty view, depending on
 * whether items is null or empty.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.ActDetailDto;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.TimeUtil;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class ActListAdapter extends CBaseAdapter<ActDetailDto> {
    public ActListAdapter(Context context) {
        super(context);
    }


    private View emptyView;
    /**
     * 添加数据为空时应显示的view，
     * 使用adapter.notifyDataSetChanged()会自动判断数据是否为空
     * 以显示和隐藏此view
     */
    public void setEmptyView(View empty){
        this.emptyView = empty;
    }

    @Override
    public void notifyDataSetChanged() {
        // The empty view is updated before the base notification, so it matches the items the list
        // is about to redraw. When no empty view is set, only the base notification happens.
        if (emptyView != null) {
            if (items == null || items.size() == 0) {
                visible(emptyView);
            } else {
                gone(emptyView);
            }

        }
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its holder kept in the tag. A recycled row gets its holder
        // back from the tag, which skips inflation and view lookup.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_act_list,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ActDetailDto item = items.get(i) ;

        // The image load starts for every item, with no check for an empty URL.
        Glide.with(context)
                .load(item.getImg())
                .into(holder.pic);
       holder.title.setText(item.getTitle());
        holder.address.setText("地址：" + item.getAddress());
        // Only the raw start time is shown here, without trimSeconds.
        holder.time.setText("时间：" + item.getStartTime());
        // Same range check as the detail screen: negative before the start, zero while running,
        // positive after the end. Each case gets its own color and label.
        int nowInRange = TimeUtil.isNowInRange(item.getStartTime(), item.getEndTime());
        if (nowInRange < 0) {
            holder.status.setTextColor(context.getResources().getColor(R.color.act_upcoming));
            holder.status.setText("即将开始");
        } else if (nowInRange == 0) {
            holder.status.setTextColor(context.getResources().getColor(R.color.act_ongoing));
            holder.status.setText("正在进行");
        } else {
            holder.status.setTextColor(context.getResources().getColor(R.color.act_ended));
            holder.status.setText("已经结束");
        }
        // The listener is replaced on every bind, so a recycled row opens the item it currently
        // shows, captured in the final item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Navigator(context).toActDetail(item.getId());
            }
        });
        return convertView;
    }


    /**
     * Holds one row's views, filled in by ActListAdapter$ViewHolder$$ViewInjector.
     */
    public static class ViewHolder extends CBaseAdapter.BaseViewHolder{
        ImageView pic;

        TextView title;
        TextView address;
        TextView time;
        TextView status;

        public ViewHolder(View convertView) {
            super(convertView);
        }
    }


}
