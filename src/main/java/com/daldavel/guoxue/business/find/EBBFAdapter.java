/*
 * List adapter over untyped items. Its rows are inflated from the ebbf row layout and reused
 * through a view holder kept in the view tag. No item field is read, so each row shows only the
 * layout's own contents.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class EBBFAdapter extends CBaseAdapter<Object>{

	public EBBFAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_ebbf, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		return convertView;
	}
	/**
	 * Holds no view references of its own. It only marks an inflated row through its tag.
	 */
	private static class ViewHolder extends CBaseAdapter.BaseViewHolder {
		public ViewHolder(View view) {
			super(view);
		}
	}
}
