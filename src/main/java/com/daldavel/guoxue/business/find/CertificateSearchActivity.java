/*
 * Search form for certificate owners by number or name. The submit button starts disabled, and a
 * text watcher enables it only while the trimmed input is non-empty. Submitting trims the input
 * and requests page 1 of matching owners behind a loading indicator. On success the navigator
 * receives the keyword and the found owners. Error code 52055 shows its own toast, and other
 * errors go to the default handling.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.CertificateOwnerDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CertificateSearchActivity extends BaseActivity {
	EditText mVNumName;
	Button mVSubmit;
	public static Intent createIntent(Context context) {
		return new Intent(context, CertificateSearchActivity.class);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_certificate_search;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mVNumName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s,
					int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable editable) {
				// The text is trimmed, so input made only of spaces keeps the button disabled.
				if (!DataMatcher.isEmpty(CertificateSearchActivity.this.mVNumName
						.getText().toString().trim()))
					CertificateSearchActivity.this.mVSubmit.setEnabled(true);
				else {
					CertificateSearchActivity.this.mVSubmit.setEnabled(false);
				}
			}
		});
		// Runs after the watcher is attached, so submit stays disabled until text is typed.
		this.mVSubmit.setEnabled(false);
	}
	
	void onBackClick() {
		finish();
	}
	void onSubmitClick() {
		search();
	}
	private void search() {
		final String keyword = this.mVNumName.getText().toString().trim();
		// A second guard besides the disabled button: an empty keyword shows a toast and sends no
		// request.
		if (DataMatcher.isEmpty(keyword)) {
			showToast("证书号/姓名不能为空");
			return;
		}
		showLoading("正在查询...");
		this.getAPIs().getCertificateOwner(keyword, 1,
				new APICallback2<CertificateOwnerDto>(this) {
					@Override
					public void onFinish() {
						// Closes the loading indicator opened by showLoading above.
						dismissLoading();
					}
					@Override
					protected Class<CertificateOwnerDto> getEntityClass() {
						return CertificateOwnerDto.class;
					}
					@Override
					public void onSuccess(String session, List<CertificateOwnerDto> data) {
						// The results are copied into a new ArrayList, the list type passed to
						// toCertificateList along with the trimmed keyword.
						ArrayList<CertificateOwnerDto> owners = new ArrayList<CertificateOwnerDto>();
						owners.addAll(data);
						navigator.toCertificateList(keyword, owners);
					}
					@Override
					public void processError(CodeDto dto) {
						switch (dto.getCode()) {
						case 52055:
							showToast("无此证书");
							break;
						default:
							super.processError(dto);
						}
					}
				});
	}
}
