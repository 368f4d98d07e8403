/*
 * Renders each certificate owner as a list row with a portrait and a name. Row views are reused
 * through a view holder kept in the view's tag. Every row except the first gets a top margin on
 * its inner container. Tapping a row opens that owner's certificate detail through the navigator.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.CertificateOwnerDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class CertificateListAdapter extends CBaseAdapter<CertificateOwnerDto>{

	public CertificateListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated without a parent and keep their holder in the tag. Recycled rows
		// reuse that holder, so every field below is set again for each position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_certificate, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CertificateOwnerDto owner = items.get(position);
		
		// The params are changed and applied again on every bind, because a recycled view may
		// still carry the margin from its previous position. The cast needs the container's layout
		// params to be LinearLayout params.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.secondLevelContainer
				.getLayoutParams();
		if (position == 0) {
			layoutParams.setMargins(0, 0, 0, 0);
		} else {
			int spacing = (int) context.getResources().getDimension(
					R.dimen.margin_top);
			layoutParams.setMargins(0, spacing, 0, 0);
		}
		holder.secondLevelContainer.setLayoutParams(layoutParams);

		// A new listener is set on every bind and captures this position's owner, replacing the
		// listener from the view's earlier use.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Navigator(CertificateListAdapter.this.context)
						.toCertificateDetail(owner);
			}
		});
		if (!DataMatcher.isEmpty(owner.getPortraitPath())) {
			Glide.with(this.context).load(owner.getPortraitPath())
					.placeholder(R.drawable.wo_ic_portrait).error(R.drawable.wo_ic_portrait).into(holder.img);
		} else {
			// Glide.clear cancels any pending load into a recycled image view, so an earlier
			// owner's portrait cannot show up in this row.
			Glide.clear(holder.img);
		}
		holder.name.setText(owner.getName());
		return convertView;
	}
	
	public static class ViewHolder extends CBaseAdapter.BaseViewHolder {
		View secondLevelContainer;
		ImageView img;
		TextView name;
		public ViewHolder(View view) {
			super(view);
		}
	}

}
