/*
 * Shows the certificate owners found by a search. The first page of results and the search keyword
 * arrive through the intent. Each pull fetches the next page for the same keyword and adds it to
 * the adapter. page starts at 1 because the first page is already in the intent, so the first pull
 * asks for page 2. A loading flag ignores pulls while a request is pending.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.CertificateOwnerDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CertificateListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView mList;
	private CertificateListAdapter adapter;
	private int page = 1;
	private boolean loading = false;
	/**
	 * The search keyword from the intent, reused as the query for every further page.
	 */
	private String name;
	
	public static Intent createIntent(Context context, String name, ArrayList<CertificateOwnerDto> items) {
		Intent i = new Intent(context, CertificateListActivity.class);
		i.putExtra("name", name);
		i.putExtra("owners", items);
		return i;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_certificate_list;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new CertificateListAdapter(this);
		mList.setAdapter(adapter);
		mList.setOnRefreshListener(this);
		
		Intent i = getIntent();
		name = i.getStringExtra("name");
		// Cast without a check because createIntent stores an ArrayList of owners under this key.
		List<CertificateOwnerDto> owners = (List<CertificateOwnerDto>) i
				.getSerializableExtra("owners");
		adapter.setItems(owners);
	}
	void onBackClick() {
		finish();
	}
	private void loadData() {
		if(loading) {
			return;
		}
		loading = true;
		// Worked example: with page at 1, this asks for page 2, and a successful answer moves page
		// to 2, so the next pull asks for page 3.
		getAPIs().getCertificateOwner(name, page + 1, new APICallback2<CertificateOwnerDto>(this) {
			@Override
			public void onFinish() {
				mList.onRefreshComplete();
				loading = false;
			}
			@Override
			protected Class<CertificateOwnerDto> getEntityClass() {
				return CertificateOwnerDto.class;
			}
			@Override
			public void onSuccess(String session, List<CertificateOwnerDto> data) {
				page++;
				adapter.updateItems(data, false);
			}
			@Override
			public void processError(CodeDto dto) {
				// Code 52055 gets its own toast instead of the default error handling. Since page
				// only changes in onSuccess, a later pull asks for the same page again.
				switch (dto.getCode()) {
				case 52055:
					showToast("没有了");
					break;
				default:
					super.processError(dto);
				}
			}
		});
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData();
	}

}
