/*
 * Fills one list row per certificate. Rows are recycled through a ViewHolder kept in the view's
 * tag, so each view is looked up once per row rather than on every getView call.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.CertificateDto;
import com.daldavel.guoxue.util.base.CBaseAdapter;

/**
 * Rows for one owner's certificates: name, number and date of issue.
 */
public class CertificateDetailAdapter extends CBaseAdapter<CertificateDto> {

	public CertificateDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; a recycled view already
		// carries its holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_certificate_detail, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// items and context are inherited from CBaseAdapter; position indexes items directly.
		CertificateDto certificate = items.get(position);
		holder.name.setText(certificate.getName());
		// The prefixes are added here, so a null number or date shows as the text "null" after the
		// label.
		holder.number.setText("证书编号：" + certificate.getNumber());
		holder.issueDate.setText("发证日期：" + certificate.getIssueDate());
		return convertView;
	}

	/**
	 * Fields are filled by the generated injector.
	 */
	public static class ViewHolder extends CBaseAdapter.BaseViewHolder {
		TextView name;
		TextView number;
		TextView issueDate;
		public ViewHolder(View view) {
			super(view);
		}
	}

}
