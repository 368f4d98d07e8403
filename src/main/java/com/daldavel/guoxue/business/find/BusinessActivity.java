/*
 * Lists businesses with two-way pull-to-refresh. onCreate fills the adapter from the disk cache
 * keyed by the list URL, shows the refresh indicator and fetches page 1. Pull-down reloads from
 * the first page and pull-up appends the next one. The loading flag, cleared in onFinish, drops
 * overlapping requests. Each first-page reply is written back to the cache, so the next launch
 * starts from it.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BusinessDto;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

public class BusinessActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Not private, because the injector assigns them.
     */
    View mVNone;
    PullToRefreshListView mVList;
    private BusinessAdapter adapter;

    public static Intent newIntent(Context context){
        Intent intent=new Intent(context,BusinessActivity.class);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter =new BusinessAdapter(this);
        mVList.setAdapter(adapter);
        mVList.setOnRefreshListener(this);

        // The cached first page appears at once, before the network reply. The URL string is the
        // cache key and must match the one used in saveCache.
        adapter.setItems(loadCache("http://www.app.example/app/discover/attestationList"));
        mVList.setRefreshing();

        loadBusinesses(true);
    }

    void onBackClick(){
        finish();
    }

    private void saveCache(String url,List<BusinessDto> items){
        DiskLruCacheUtil.put(this,url,items);
    }
    private List<BusinessDto> loadCache(String url){
        return DiskLruCacheUtil.getList(this,url,BusinessDto.class);
    }

    /**
     * page counts the pages loaded so far; a request asks for page + 1.
     */
    private int page=0;
    private boolean loading=false;


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadBusinesses(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadBusinesses(false);
    }

    private void loadBusinesses(final boolean isClear){
        if(loading){
            return;
        }

        if(isClear){
            page=0;
        }
        loading=true;
        getAPIs().getBusiness(page+1, new APICallback2<BusinessDto>(this) {

            @Override
            public void onFinish() {
                mVList.onRefreshComplete();
                loading=false;
            }

            @Override
            public void onSuccess(String session, List<BusinessDto> data) {


                // An empty first page replaces the list with the notice, and with the list hidden
                // no pull can start another load.
                if(page==0&&(data==null||data.size()==0)){
                    //空
                    visible(mVNone);
                    gone(mVList);
                }else {
                    //非空

                    if (data == null || data.size() == 0) {
                        showToast("已加载全部");
                    }else{
                        page++;
                    }


                    adapter.updateItems(data,isClear);
                }
                // Only first-page replies are cached, and the batch is stored even when it is
                // empty.
                if(isClear)
                    saveCache("http://www.app.example/app/discover/attestationList",data);
            }

            @Override
            protected Class<BusinessDto> getEntityClass() {
                return BusinessDto.class;
            }
        });
    }
}
