/*
 * Base for two-level list adapters. It holds the group list and answers group count, group lookup
 * and position-based ids. Child counts, child lookup and both kinds of row view are left to
 * subclasses. setGroups swaps in the whole list and notifies the view. Holders can extend
 * BaseViewHolder to have annotated fields injected from a row, and the ViewTool and DataHelper
 * methods forward to helpers built from the constructor's context.
 */
package com.daldavel.guoxue.util.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import butterknife.ButterKnife;

import com.daldavel.guoxue.api.APIs;
import com.daldavel.guoxue.util.DataHelper;
import com.daldavel.guoxue.util.DataHelperImpl;
import com.daldavel.guoxue.util.ViewTool;
import com.daldavel.guoxue.util.ViewToolImp;

import java.util.List;

/**
 * 带小组件的adapter基类，使用viewHolder，有dataHelper、viewTool
 *
 * @param <T> 数据类型
 */
public abstract class CBaseExpandableListAdapter<T> extends BaseExpandableListAdapter implements DataHelper, ViewTool {

    protected Context context;

    private ViewTool viewTool;
    private DataHelper dataHelper;

    protected List<T> groups;

    public CBaseExpandableListAdapter(Context context) {
        this.context = context;
        viewTool = new ViewToolImp(context);
        dataHelper = new DataHelperImpl();
    }

    public void setGroups(List<T> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is reported as not selectable, so the list view treats child rows as
        // disabled items and does not deliver clicks for them.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // With no stable ids, the list does not rely on the position-based ids below to track rows
        // across data changes.
        return false;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Relies on getGroupCount returning 0 for a null list, so the view requests no group
        // before setGroups has been called.
        return groups.get(groupPosition);
    }

    public static class BaseViewHolder {
        public View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public void showToast(String message) {

        viewTool.showToast(message);
    }

    @Override
    public void gone(View view) {
        viewTool.gone(view);
    }

    @Override
    public void invisible(View view) {
        viewTool.invisible(view);
    }

    @Override
    public void visible(View view) {
        viewTool.visible(view);
    }

    @Override
    public void showLoading(String message) {
        viewTool.showLoading(message);
    }

    @Override
    public void dismissLoading() {
        viewTool.dismissLoading();
    }

    @Override
    public APIs getAPIs() {
        return dataHelper.getAPIs();
    }
}
