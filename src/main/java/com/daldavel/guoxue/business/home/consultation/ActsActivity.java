/*
 * Lists events page by page with pull-to-refresh. onCreate first fills the adapter from the disk
 * cache stored under the list address, then requests page 1. Pulling down reloads from page 1, and
 * pulling up asks for the next page. One loading flag allows only one request at a time. Only
 * refreshes write the result back to the cache, so it holds the most recently refreshed first
 * page.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ActDetailDto;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

public class ActsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {


    public static Intent createIntent(Context context){
        Intent i = new Intent(context, ActsActivity.class);
        return i ;
    }

    PullToRefreshListView listView;

    private ActListAdapter adapter;
    /**
     * Number of pages loaded so far; requests ask for page + 1, so 0 means the next request is for
     * page 1.
     */
    private int page = 0;
    /**
     * Set while a request is in flight; onFinish clears it, and loadPage ignores calls until then.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ActListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
       // The cached list is shown at once so the screen has content while the network request
       // runs.
       adapter.setItems(loadCachedList("http://www.portal.example/app/activity/getActivityList"));
        loadPage(true);
    }

    void onBackClick() {finish();
    }

    void openSearch() {
        PartySearchDialog partySearchDialog = new PartySearchDialog(this);
        partySearchDialog.show();
    }

    private void cacheList(String url,List<ActDetailDto> list){
        DiskLruCacheUtil.put(this,url,list);
    }
    private List<ActDetailDto> loadCachedList(String url){
       return DiskLruCacheUtil.getList(this, url, ActDetailDto.class);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(false);
    }
    private void loadPage(final boolean refresh){
        if(loading){
            return ;
        }
        // Example: after two pages, page is 2, so a pull up asks for page 3, while a pull down
        // resets it and asks for page 1.
        if(refresh){
            page = 0 ;
        }

        loading = true ;
        getAPIs().getActivityList( page+1 ,new APICallback2<ActDetailDto>(this) {
            @Override
            protected Class<ActDetailDto> getEntityClass() {
                return ActDetailDto.class;
            }

            @Override
            public void onFinish() {
                listView.onRefreshComplete();
                loading = false ;
            }

            @Override
            public void onSuccess(String session, List<ActDetailDto> data) {
                // A null or empty response leaves page unchanged, so the next pull up asks for the
                // same page again.
                if(data == null || data.size() == 0){
                    showToast("已加载全部");
                }else{
                    page++;
                }
                // The refresh flag is passed on so the adapter can tell a reload from an added
                // page.
                adapter.updateItems(data,refresh);
                if(refresh){
                    // Only refreshed first pages are cached, so a later page never overwrites the
                    // cached start of the list.
                    cacheList("http://www.portal.example/app/activity/getActivityList",data);
                }
            }
        });
    }




}
