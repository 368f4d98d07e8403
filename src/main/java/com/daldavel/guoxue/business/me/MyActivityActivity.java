/*
 * Lists the logged-in user's activities with paging. Cached data for the user is shown first, then
 * page 1 is requested; pull-down reloads from page 1 and pull-up asks for the next page. The
 * fields page and loading are shared between the request starter and its callback. Every fresh
 * first page is written back to the disk cache under a URL keyed by the user id.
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
import com.daldavel.guoxue.api.dto.ActDetailDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.List;

public class MyActivityActivity extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView listView;
    View emptyView;

    private ActListAdapter adapter;
    /**
     * Number of pages loaded so far; the next request asks for page + 1.
     */
    private int page = 0;
    /**
     * True while a request is in flight. loadActivities ignores calls until onFinish clears it, so
     * pulling twice sends one request.
     */
    private boolean loading = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyActivityActivity.class);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_activity;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new ActListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        // Without a user, neither the cache nor the request can run: the cache read is skipped,
        // and loadActivities throws, which is shown as a toast.
        UserDto user = null;
        try {
            user = AccountManager.getInstance().getUser(this);
            List<ActDetailDto> data = loadCache("http://www.learning.example/app/myhome/myActivityList?uid=" + user.getId());
            adapter.setItems(data);
        } catch (UnloginException e) {
            // not logged in: nothing cached to show
        }

        try {
            loadActivities(true);
        } catch (UnloginException e) {
            showToast("未登录");
        }
    }

    private void saveCache(String url, List<ActDetailDto> data) {
        DiskLruCacheUtil.put(this, url, data);
    }

    private List<ActDetailDto> loadCache(String url) {
        return DiskLruCacheUtil.getList(this, url, ActDetailDto.class);
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            loadActivities(true);
        } catch (UnloginException e) {
            showToast("未登录");
        }
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            loadActivities(false);
        } catch (UnloginException e) {
            showToast("未登录");
        }
    }

    /**
     * Trace: a pull-down sets page to 0 and requests page 1. Ten items come back, so page becomes
     * 1 and the adapter gets them with newer true. A pull-up then requests page 2; an empty reply
     * leaves page at 1 and shows the all-loaded toast. An empty first page instead shows emptyView
     * and hides the list.
     */
    private void loadActivities(final boolean newer) throws UnloginException {
        final UserDto user = AccountManager.getInstance().getUser(this);
        if (!loading) {
            if (newer) page = 0;
            loading = true;
            getAPIs().getMyActivityList(Integer.valueOf(user.getId()), page + 1, new APICallback2<ActDetailDto>(this) {
                @Override public void onFinish() {
                    listView.onRefreshComplete();
                    loading = false;
                }

                @Override protected Class<ActDetailDto> getEntityClass() {
                    return ActDetailDto.class;
                }

                @Override public void onSuccess(String session, List<ActDetailDto> data) {
                    if (page == 0 && (data == null || data.size() == 0)) {
                        visible(emptyView);
                        gone(listView);
                    } else {
                        if (data == null || data.size() == 0) {
                            MyActivityActivity.this.showToast("已加载全部");
                        } else {
                            page++;
                        }
                        adapter.updateItems(data, newer);
                    }

                    // Only first-page results are cached, so each fresh first page replaces the
                    // cached one, even when that page is empty or null.
                    if (newer) {
                        saveCache("http://www.learning.example/app/myhome/myActivityList?uid=" + user.getId(), data);
                    }
                }
            });
        }
    }

    void onBackClick() {
        finish();
    }
}
