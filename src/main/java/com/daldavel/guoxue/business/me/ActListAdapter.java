/*
 * Fills list rows for activity items: getView reuses or inflates a row, keeps its ViewHolder in
 * the row's tag, then writes image, title, address, start time and a coloured status derived from
 * the item's start and end times. Tapping a row opens that item's detail screen through Navigator,
 * using the item id.
 */
package com.daldavel.guoxue.business.me;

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

public class ActListAdapter extends CBaseAdapter<ActDetailDto>{

    public ActListAdapter(Context context) {
        super(context);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound; a recycled row already carries its holder in its
        // tag, which keeps view lookups out of scrolling.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_act_list,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        final ActDetailDto actDetail = items.get(position);
        Glide.with(context).load(actDetail.getImg()).into(holder.pic);
        holder.title.setText(actDetail.getTitle());
        holder.address.setText("地址："+actDetail.getAddress());
        holder.time.setText("时间："+actDetail.getStartTime());
        // Only the sign of the result is used: negative is shown as upcoming, zero as ongoing,
        // positive as ended, each with its own colour.
        int state=TimeUtil.isNowInRange(actDetail.getStartTime(),actDetail.getEndTime());
        if(state<0){
            holder.status.setTextColor(context.getResources().getColor(R.color.act_upcoming));
            holder.status.setText("即将开始");
        }else if(state==0){
            holder.status.setTextColor(context.getResources().getColor(R.color.act_ongoing));
            holder.status.setText("正在进行");
        }else {
            holder.status.setTextColor(context.getResources().getColor(R.color.act_ended));
            holder.status.setText("已经结束");
        }
        // The listener is replaced on every bind, so a recycled row always opens the item it now
        // shows, held in the final actDetail.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new Navigator(context).toActDetail(actDetail.getId());
            }
        });
        return convertView;
    }


    /**
     * The row view given to the constructor is what getView reaches as holder.itemView for the
     * click listener.
     */
    public static class ViewHolder extends BaseViewHolder {
        // Set by ActListAdapter$ViewHolder$$ViewInjector
        ImageView pic;
        TextView status;
        TextView title;
        TextView address;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
