/*
 * Lists experts with pull-down refresh and pull-up paging. onCreate fills the list from the disk
 * cache at once and then requests a fresh first page. A refresh resets the page counter and passes
 * true to updateItems, while a pull-up asks for the next page. The counter moves only when a page
 * brings items. An empty first page hides the list and shows the empty view, and every refresh
 * result is written back to the cache.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ExpertDto;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

public class ExpertActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	private ExpertAdapter adapter;
	private int page = 0;
	private boolean loading = false;
	View mVNone;
	PullToRefreshListView mVList;
	
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, ExpertActivity.class);
		return i;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_expert;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ExpertAdapter(this);
		mVList.setAdapter(adapter);
		mVList.setOnRefreshListener(this);
		
		// The list address is used as the cache key here and in saveCache.
		adapter.setItems(loadCache("http://www.service.example/app/discover/expertList"));
		mVList.setRefreshing();
		loadData(true);
	}
	void onBackClick() {
		finish();
	}
	private void saveCache(String url,List<ExpertDto> items) {
		DiskLruCacheUtil.put(this, url, items);
	}
	private List<ExpertDto> loadCache(String url) {
		return DiskLruCacheUtil.getList(this, url, ExpertDto.class);
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(true);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(false);
	}
	
	/**
	 * refresh true restarts from page 1; false requests page + 1 and passes false to updateItems.
	 */
	private void loadData(final boolean refresh) {
		if (loading) {
			return;
		}
		if(refresh) {
			// The reset comes after the loading guard, so a refresh pulled while a request is
			// pending is dropped and leaves page unchanged.
			page = 0;
		}
		loading = true;
		getAPIs().getExpert(page + 1, new APICallback2<ExpertDto>(this) {
			@Override
			public void onFinish() {
				mVList.onRefreshComplete();
				loading = false;
			}
			@Override
			public void onSuccess(String session, List<ExpertDto> data) {
				// With page still 0 and no items, the empty view is shown and the list is hidden.
				if(page == 0 && (data == null || data.size() == 0)) {
					visible(mVNone);
					gone(mVList);
				} else {
					// An empty later page leaves page unchanged, so the next pull-up asks for the
					// same page again.
					if(data == null || data.size() == 0) {
						showToast("已加载全部");
					} else {
						// Example: a refresh requests page 1 and success sets page to 1, so a
						// pull-up then requests page 2.
						page ++;
					}
					adapter.updateItems(data, refresh);
				}
				if(refresh) {
					// Only refresh results, which are first pages, are cached, so loadCache in
					// onCreate restores one page at most.
					saveCache("http://www.service.example/app/discover/expertList", data);
				}
			}
			@Override
			protected Class<ExpertDto> getEntityClass() {
				return ExpertDto.class;
			}
		});
	}
}
