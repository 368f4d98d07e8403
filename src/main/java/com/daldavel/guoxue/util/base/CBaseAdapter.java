/*
 * Base list adapter that holds a list of T, reports its size to the list view, and leaves row
 * views to subclasses. Subclasses can extend BaseViewHolder to get ButterKnife-injected fields.
 * Data arrives either whole through setItems or page by page through updateItems, and each call is
 * followed by notifyDataSetChanged so the list redraws. The ViewTool and DataHelper methods
 * forward to helpers built from the constructor's context.
 */
package com.daldavel.guoxue.util.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.daldavel.guoxue.api.APIs;
import com.daldavel.guoxue.util.DataHelper;
import com.daldavel.guoxue.util.DataHelperImpl;
import com.daldavel.guoxue.util.ViewTool;
import com.daldavel.guoxue.util.ViewToolImp;

import java.util.List;

/**
 * adapter基类，使用viewHolder，有dataHelper、viewTool
 * @param <T> 数据类型
 */
public abstract class CBaseAdapter<T> extends BaseAdapter implements DataHelper, ViewTool{

    protected Context context;

    private ViewTool viewTool;
    private DataHelper dataHelper;

    protected List<T> items;

    public CBaseAdapter(Context context) {
        this.context = context;
        viewTool=new ViewToolImp(context);
        dataHelper=new DataHelperImpl();
    }

    public void setItems(List<T> items) {
        // The list is kept by reference, so later calls to updateItems append into the caller's
        // own list object.
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItems(List<T> items, boolean refresh) {
        // a refresh, or a first page, replaces the list; a later page adds to it, and an empty
        // page (null, as APICallback2 delivers it) adds nothing
        if (this.items != null && !refresh) {
            // Example: with 10 items held, passing a next page of 10 with refresh false gives 20
            // items; with refresh true the held list becomes just that page.
            if (items != null) this.items.addAll(items);
        } else
            this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift whenever items are inserted or removed.
        return position;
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
