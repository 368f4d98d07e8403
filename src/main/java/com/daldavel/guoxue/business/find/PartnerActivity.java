/*
 * Lists partners page by page with pull-to-refresh. onCreate first shows any cached first page,
 * then starts a fresh load. Pulling down reloads from page 1 and pulling up asks for the next
 * page. Every load goes through loadPage, whose callback shares the page counter and loading flag,
 * and each fresh load's result is written back to the disk cache under the list's address.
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
import com.daldavel.guoxue.api.dto.PartnerDto;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

public class PartnerActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public static Intent createIntent(Context context) {
        return new Intent(context, PartnerActivity.class);
    }

    //    pull listview
    PullToRefreshListView pullListView;
    //    none
    View noneView;

    //    params
    private int page = 0;
    /**
     * True while a request is outstanding; it is cleared only in the callback's onFinish.
     */
    private boolean loading = false;
    private PartnerAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PartnerAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(this);

//        load cache
        String url = "http://www.studyapp.example/app/discover/cooperateList";
        // Showing the cached list first means the screen is not blank while the network request
        // runs.
        List<PartnerDto> list = loadCachedList(url);
        adapter.setItems(list);
//        loading
        pullListView.setRefreshing();
        loadPage(true);
    }
    //click event ##################################################################################
    void onBackClick() {
        finish();
    }
    //network ######################################################################################

    //    cache
    private void cacheList(String url, List<PartnerDto> list) {
        DiskLruCacheUtil.put(this, url, list);
    }

    private List<PartnerDto> loadCachedList(String url) {
        return DiskLruCacheUtil.getList(this, url, PartnerDto.class);
    }

    //    refresh
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        loadPage(true);
    }

    //    more
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        loadPage(false);
    }

    private void loadPage(final boolean reset) {
        // A pull made while a request is still running is ignored rather than queued.
        if (loading) {
            return;
        }
        if (reset) {
            page = 0;
        }
        loading = true;
        // page counts the pages already loaded, so the request asks for page + 1. After a reset
        // page is 0 and page 1 is fetched; if it returns items page becomes 1, and the next pull
        // up fetches page 2.
        getAPIs().getPartner(page + 1, new APICallback2<PartnerDto>(this) {
            @Override
            protected Class<PartnerDto> getEntityClass() {
                return PartnerDto.class;
            }

            @Override
            public void onSuccess(String session, List<PartnerDto> list) {
                // An empty first page swaps the list for the empty view. An empty later page
                // leaves page unchanged and shows a toast saying everything has loaded.
                if (page == 0 &&
                        (list == null || list.size() == 0)) {
                    visible(noneView);
                    gone(pullListView);
                } else {
                    if (list == null || list.size() == 0) {
                        showToast("已加载全部");
                    } else {
                        page++;
                    }
                    adapter.updateItems(list, reset);
                }
                // Only fresh loads are cached, so the cache holds the first page as last received,
                // even when it came back empty.
                if (reset) {
//                    cache
                    String url = "http://www.studyapp.example/app/discover/cooperateList";
                    cacheList(url, list);
                }

            }

            @Override
            public void onFinish() {
                pullListView.onRefreshComplete();
                loading = false;
            }
        });
    }
}
