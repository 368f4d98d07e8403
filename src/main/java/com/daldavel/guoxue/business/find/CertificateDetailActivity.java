/*
 * Lists the certificates of one owner, with the owner's portrait and name shown as a list header.
 * The owner arrives serialized in the intent. Each load asks the API for the page after the last
 * one loaded and hands the result to the adapter. Pulling the list triggers the next load, and a
 * loading flag drops any call made while a request is still pending.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.CertificateDto;
import com.daldavel.guoxue.api.dto.CertificateOwnerDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

public class CertificateDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	PullToRefreshListView mList;
	private CertificateOwnerDto owner;
	/**
	 * Counts pages loaded so far. Requests use page + 1, so the first request asks for page 1.
	 */
	private int page = 0;
	private CertificateDetailAdapter adapter;
	/**
	 * Set before a request starts and cleared in onFinish, so overlapping pulls never send two
	 * requests at once.
	 */
	private boolean loading = false;
	
	public static Intent createIntent(Context context, CertificateOwnerDto owner) {
		Intent i = new Intent(context, CertificateDetailActivity.class);
		i.putExtra("owner", owner);
		return i;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_certificate_detail;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The code below dereferences owner without a null check, so the screen must be started
		// with an intent from createIntent.
		owner = (CertificateOwnerDto) getIntent().getSerializableExtra("owner");
		adapter = new CertificateDetailAdapter(this);
		mList.setAdapter(adapter);
		mList.setOnRefreshListener(this);
		View header = LayoutInflater.from(this).inflate(R.layout.view_certificate_owner_header, null);
		ImageView img = (ImageView) header.findViewById(R.id.img);
		TextView name = (TextView) header.findViewById(R.id.name);
		// Without a portrait path no image is requested, and the header keeps what its layout
		// shows.
		if(!DataMatcher.isEmpty(owner.getPortraitPath())) {
			Glide.with(this).load(owner.getPortraitPath()).placeholder(R.drawable.wo_ic_portrait).error(R.drawable.wo_ic_portrait).centerCrop().into(img);
		}
		name.setText(owner.getName());
		mList.getRefreshableView().addHeaderView(header);
		loadData();
	}
	void onBackClick() {
		finish();
	}
	private void loadData() {
		if(loading) {
			return;
		}
		loading = true;
		// Combines the owner's id with the next page number to choose which slice of certificates
		// to fetch.
		getAPIs().getCertificate(Integer.valueOf(owner.getId()), page + 1, new APICallback2<CertificateDto>(this) {
			@Override
			public void onFinish() {
				// Stops the pull indicator and releases the loading guard so that the next pull
				// can start a request.
				mList.onRefreshComplete();
				loading = false;
			}
			@Override
			protected Class<CertificateDto> getEntityClass() {
				return CertificateDto.class;
			}
			@Override
			public void onSuccess(String session, List<CertificateDto> data) {
				// page only advances on success. For example, after two successful loads page is 2
				// and the next pull requests page 3.
				page++;
				adapter.updateItems(data, false);
			}
		});
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData();
	}
}
