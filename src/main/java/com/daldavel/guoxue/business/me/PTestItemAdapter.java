/*
 * Lists personality and habit tests, each row showing a coloured type label and the test name with
 * its current stage out of four. An optional empty view is shown or hidden whenever
 * notifyDataSetChanged runs, before the list itself refreshes. Tapping a row opens the test record
 * when the stored stage is "4" and the test screen otherwise.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

/**
 * 人格/习惯测试 适配器
 */
public class PTestItemAdapter extends CBaseAdapter<PTestItemDto> {

    /**
     * Null until setEmptyView is called; without it notifyDataSetChanged only refreshes the list.
     */
    private View emptyView;

    public PTestItemAdapter(Context context) {
        super(context);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }


    @Override
    public void notifyDataSetChanged() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_ptest_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PTestItemDto item = items.get(position);

        // Any type other than the exact string 人格, including null, is shown as a habit test.
        if ("人格".equals(item.getType())) {
            holder.type.setText("人格");
            holder.type.setBackgroundColor(Color.parseColor("#ce0514"));
        } else {
            holder.type.setText("习惯");
            holder.type.setBackgroundColor(Color.parseColor("#00a0e9"));
        }

        // The displayed stage is the stored one plus one, capped at 4: null shows 1/4, "2" shows
        // 3/4, and "3" and "4" both show 4/4. Only "4" leads to the record screen, so a "3" row
        // reads 4/4 yet still opens the test.
        int stageInt = item.getStage() == null ? 0 : Integer.valueOf(item.getStage());
        stageInt++;
        if (stageInt > 4) stageInt = 4;

        holder.item.setText(item.getName()+"（"+stageInt+"/4阶段）");
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("4".equals(item.getStage()))
                    new Navigator(context).toTestRecord(item);
                else
                    new Navigator(context).toTested(item);
            }
        });
        return convertView;
    }

    public static class ViewHolder extends CBaseAdapter.BaseViewHolder {

        TextView type;

        TextView item;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
