/*
 * Shows a paged list of info entries with pull-to-refresh. The adapter is first filled from the
 * disk cache kept under the list address, and then page 1 is requested. Pulling down restarts at
 * page 1, and pulling up asks for the page after the last one loaded. The loading flag lets only
 * one request run at a time, and only refreshed first pages replace the cached copy. The magnifier
 * opens HeadlineSearchDialog.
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
import com.daldavel.guoxue.api.dto.ActDto;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

public class ConsultationActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, ConsultationActivity.class);
        return i;
    }

    PullToRefreshListView listView;
    private ConsultationListAdapter adapter;
    /**
     * Pages loaded so far; each request asks for page + 1, so the first request after a reset asks
     * for page 1.
     */
    private int page = 0;
    /**
     * Set true when a request starts and cleared in onFinish; while set, loadPage returns at once.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ConsultationListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // The cached entries appear right away and are replaced once the refresh below succeeds.
        adapter.setItems(loadCachedList("http://www.portal.example/app/activity/getInfoList"));
        loadPage(true);
    }

    void onBackClick() {
        finish();
    }


    void openSearch() {
        new HeadlineSearchDialog(this).show();
    }

    private void cacheList(String url, List<ActDto> list) {
        DiskLruCacheUtil.put(this, url, list);
    }

    private List<ActDto> loadCachedList(String url) {
        return DiskLruCacheUtil.getList(this, url, ActDto.class);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(false);
    }

    private void loadPage(final boolean refresh) {
        if (loading) {
            return;
        }
        // Example: with 3 pages loaded, a pull down sets page to 0 and requests page 1, while a
        // pull up requests page 4.
        if (refresh) {
            page = 0;
        }
        loading = true;
        getAPIs().getActList(page + 1,new APICallback2<ActDto>(this) {
            @Override
            protected Class<ActDto> getEntityClass() {
                return ActDto.class;
            }

            @Override
            public void onFinish() {
                listView.onRefreshComplete();
                loading = false;
            }

            @Override
            public void onSuccess(String session, List<ActDto> data) {
                // An empty or null response keeps page as it is, so pulling up again retries the
                // same page.
                if (data == null || data.size() == 0) {
                    showToast("已加载全部");
                } else {
                    page++;
                }
                // Passing refresh lets the adapter tell a reload apart from an added page.
                adapter.updateItems(data, refresh);

                if (refresh) {
                    // Later pages are not cached, so the cache keeps only the first page from the
                    // latest refresh.
                    cacheList("http://www.portal.example/app/activity/getInfoList", data);
                }
            }
        });
    }
}
