/*
 * Fills an expandable list of test records. Each group is one HistoryDetailDto shown as a numbered
 * title, and each group always has four children, one per stage. A child row shows its stage label
 * and seven weekday cells. A cell is highlighted when that stage's record set in the group's
 * mRecords holds the cell's Chinese weekday numeral. Group rows and child rows each reuse their
 * recycled view through a holder kept in the view's tag.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.HistoryDetailDto;
import com.daldavel.guoxue.util.DensityUtil;
import com.daldavel.guoxue.util.base.CBaseExpandableListAdapter;

import java.util.Set;

public class TestRecordAdapter extends CBaseExpandableListAdapter<HistoryDetailDto> {
    private LayoutInflater inflater;
    /**
     * Weekday numerals in cell order, Monday first and Sunday ("日") last; index i is compared with
     * the i-th cell in getChildView.
     */
    String[] chineseNumerals = new String[]{"一", "二", "三", "四", "五", "六", "日"};

    public TestRecordAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is fixed at four stages whatever the group's records hold, so a stage with no
        // entry still gets a row with every cell plain.
        return 4;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // mRecords maps a stage index to its set of weekday numerals. A null map, or a missing
        // key, gives a null child.
        SparseArray<Set<String>> mRecords = groups.get(groupPosition).mRecords;
        return mRecords == null ? null : mRecords.get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_test_record_group, null);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Only the first group has no top gap; each later group gets 12dp of top padding, turned
        // into pixels for the screen density.
        if (groupPosition == 0) {
            viewHolder.itemView.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.itemView.setPadding(0, DensityUtil.dip2px(context, 12.0F), 0, 0);
        }

        // Numbers groups from 1, so groupPosition 0 shows as "1、" followed by the content.
        viewHolder.content.setText((groupPosition + 1) + "、" + groups.get(groupPosition).getContent());
        // An expanded group gets orange text and the expanded arrow drawable on its right. A
        // collapsed group gets dark text and the collapsed arrow. Both branches set the colour and
        // the arrow, so a recycled row never keeps the other state.
        if (isExpanded) {
            viewHolder.content.setTextColor(Color.parseColor("#f39800"));
            viewHolder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_expanded, 0);
        } else {
            viewHolder.content.setTextColor(Color.parseColor("#020202"));
            viewHolder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_collapsed, 0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_test_record_child, null);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // childPosition 0..3 gives stage "一".."四", so child 2 reads "第三阶段".
        viewHolder.stage.setText("第" + getStageName(childPosition) + "阶段");
        SparseArray<Set<String>> records = groups.get(groupPosition).mRecords;
        Set<String> set = records == null ? null : records.get(childPosition);
        TextView textView;
        // Highlight the weekdays recorded for this stage
        for (int i = 0; i < viewHolder.dayViews.length; i++) {
            textView = viewHolder.dayViews[i];
            // A cell is highlighted when the stage's set contains the numeral at the same index.
            // With the set {"三","日"}, cells 2 and 6 (Wednesday and Sunday) get an orange
            // background and white text. Every other cell is reset to a transparent background,
            // because recycled rows still carry the old colours.
            if (set != null && set.contains(chineseNumerals[i])) {
                textView.setBackgroundColor(Color.parseColor("#f39800"));
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setTextColor(Color.parseColor("#020202"));
            }
        }
        return convertView;
    }

    /**
     * Maps a stage index 0..3 to its Chinese numeral; any other value gives "*".
     */
    public String getStageName(int stage) {
        String stageName = "*";
        switch (stage) {
            case 0:
                stageName = "一";
                break;
            case 1:
                stageName = "二";
                break;
            case 2:
                stageName = "三";
                break;
            case 3:
                stageName = "四";
                break;
        }
        return stageName;
    }

    public static class GroupViewHolder extends CBaseExpandableListAdapter.BaseViewHolder {
        TextView content;

        public GroupViewHolder(View v) {
            super(v);
        }
    }

    public static class ChildViewHolder extends CBaseExpandableListAdapter.BaseViewHolder {
        TextView stage;
        TextView monday;
        TextView tuesday;
        TextView wednesday;
        TextView thursday;
        TextView friday;
        TextView saturday;
        TextView sunday;

        TextView[] dayViews = new TextView[]{monday, tuesday, wednesday, thursday, friday, saturday, sunday};

        public ChildViewHolder(View v) {
            super(v);
        }
    }
}
