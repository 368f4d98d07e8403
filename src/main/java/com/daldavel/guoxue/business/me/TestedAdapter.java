/*
 * Lists a test's questions as checkbox rows and tracks which question ids are selected. setItems
 * takes the loaded selection and saves it as the baseline. Checking an unselected row adds its id.
 * Long-pressing a selected row, which is locked, removes its id. hasChanges compares the live
 * selection with the baseline, and the JSON and save-id getters give the values for the save
 * request.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.TestedItemDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.CBaseAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestedAdapter extends CBaseAdapter<TestedItemDto> {
    /**
     * Live selection. After setItems with a non-empty set, this is the caller's own set object, so
     * later edits change that set in place.
     */
    private Set<String> selectedIds;
    /**
     * Baseline of ids from setItems; toggling rows never changes it.
     */
    private Set<String> initialIds;

    public String getSelectedIdsJson() {
        // Empty or null selection gives "", otherwise the ids as a JSON array such as ["3","7"].
        return (selectedIds == null || selectedIds.size() <= 0) ? "" : JSON.toJSONString(selectedIds);
    }

    // True when the current selection differs from the one that was loaded
    public boolean hasChanges() {
        if (selectedIds == null) {
            selectedIds = new HashSet<>();
        }
        if (initialIds == null) {
            initialIds = new HashSet<>();
        }
        // Two-way containsAll is set equality. With baseline {a,b} and selection {a}, the first
        // check fails, so this returns true. The same ids in any order give false.
        return !selectedIds.containsAll(initialIds) || !initialIds.containsAll(selectedIds);
    }

    private String saveId;

    public TestedAdapter(Context context) {
        super(context);
        selectedIds = new HashSet<>();
        initialIds = new HashSet<>();
    }

    public void setItems(List<TestedItemDto> items, Set<String> ids, String saveId) {
        // A null or empty id set leaves the current selection and baseline as they are.
        if (ids != null && ids.size() > 0) {
            selectedIds = ids;
            initialIds.addAll(ids);
        }
        this.saveId = saveId;
        super.setItems(items);
    }

    public int getSaveIdValue() {
        // No save id gives -1. A non-numeric one throws NumberFormatException.
        return DataMatcher.isEmpty(saveId) ? -1 : Integer.valueOf(saveId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tested, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TestedItemDto item = items.get(position);
        holder.item.setText((position + 1) + "、" + item.getContent());
        // Removes the listener a recycled row may still hold. Otherwise the setChecked below would
        // fire it and change the previous item's id.
        holder.item.setOnCheckedChangeListener(null);
        // A selected row is shown checked but disabled, so a tap cannot uncheck it. The only way
        // to remove it is the long-press on the root.
        if (selectedIds.contains(item.getId())) {
            holder.item.setChecked(true);
            holder.item.setEnabled(false);
            holder.item.setClickable(false);
            holder.root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectedIds.remove(item.getId());
                    notifyDataSetChanged();
                    return true;
                }
            });
        } else {
            holder.item.setChecked(false);
            holder.item.setEnabled(true);
            holder.item.setClickable(true);
            holder.root.setOnLongClickListener(null);
            // Each toggle changes the selection and redraws the list. The row then moves into the
            // locked, checked state above.
            holder.item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedIds.add(item.getId());
                    } else {
                        selectedIds.remove(item.getId());
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder extends CBaseAdapter.BaseViewHolder {
        ViewGroup root;
        CheckBox item;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
