/*
 * Shows the paginated paper list: cached papers are displayed first, then a refresh request
 * replaces them, and pulling up requests the next page. page counts the pages already received and
 * loading blocks a second request while one is in flight; loadPage sets both and the callback's
 * onFinish releases the flag. A successful refresh stores the fetched list under the same key that
 * onCreate reads, so the next launch starts from it.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

/**
 * 试卷列表 页面
 */
public class OnlineActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    View mVNone;
    PullToRefreshListView mVList;

    private OnLineAdapter adapter;
    /**
     * Zero means nothing has been fetched yet; requests ask for page + 1, so the server's pages
     * start at 1.
     */
    private int page = 0;
    private boolean loading = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, OnlineActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new OnLineAdapter(this);
        mVList.setAdapter(adapter);
        mVList.setOnRefreshListener(this);
        // Must match the key used when saving in onSuccess, or the cached list would never be
        // found.
        String cacheKey = "http://www.papers.example/app/servant/svPaperList";
        List<PaperDto> localPaperList = loadCache(cacheKey);
        adapter.setItems(localPaperList);

        // setRefreshing shows the refresh indicator; loadPage(true) issues the actual request, and
        // onFinish later hides the indicator.
        mVList.setRefreshing();
        loadPage(true);
    }

    void onBackClick() {
        finish();
    }

    private void saveCache(String cacheKey, List<PaperDto> items) {
        DiskLruCacheUtil.put(this, cacheKey, items);
    }

    private List<PaperDto> loadCache(String cacheKey) {
        return DiskLruCacheUtil.getList(this, cacheKey, PaperDto.class);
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
        // A pull while a request is pending is ignored; onFinish clears the flag and completes the
        // refresh animation.
        if (!loading) {
            if (refresh) {
                page = 0;
            }
            loading = true;
            getAPIs().getPaper(page + 1, new APICallback2<PaperDto>(this) {

                @Override
                protected Class<PaperDto> getEntityClass() {
                    return PaperDto.class;
                }

                @Override
                public void onFinish() {
                    mVList.onRefreshComplete();
                    loading = false;
                }

                @Override
                public void onSuccess(String session, List<PaperDto> items) {
                    // Trace: a refresh gets 10 papers, so page becomes 1; a pull-up then requests
                    // page 2 and gets none, so the toast shows and page stays 1, letting the next
                    // pull-up ask for page 2 again. An empty first page instead swaps the list for
                    // the empty-state view.
                    if (page == 0 && (items == null || items.size() == 0)) {
                        visible(mVNone);
                        gone(mVList);
                    } else {
                        if (items == null || items.size() == 0) {
                            showToast("已加载全部");
                        } else {
                            page++;
                        }
                        adapter.updateItems(items, refresh);
                    }

                    // Only refreshes are cached, so the stored list holds the first page rather
                    // than the accumulated pages.
                    if (refresh) {
                        String cacheKey = "http://www.papers.example/app/servant/svPaperList";
                        saveCache(cacheKey, items);
                    }
                }

            });
        }
    }

}
