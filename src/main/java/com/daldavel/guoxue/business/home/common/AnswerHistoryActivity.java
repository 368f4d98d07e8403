/*
 * Shows the logged-in user's answer history as a paged list, with pull-down to refresh and pull-up
 * to load more. On creation it shows the first page cached on disk right away, then starts a
 * network refresh. `loadData` allows one request at a time through the `loading` flag. `pageIndex`
 * counts the pages loaded so far, so each request asks for page `pageIndex + 1`. A refresh resets
 * the counter to zero and writes its result back to the same disk cache entry that is read at
 * startup.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.List;

public class AnswerHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    TextView             titleView;
    View                 noneView;
    PullToRefreshListView listView;
    private AnswerHistoryAdapter adapter;
    /**
     * The number of pages loaded so far; it is 0 before any response and after a refresh is
     * requested.
     */
    private int                  pageIndex = 0;
    /**
     * True while a request is in flight; `onFinish` sets it back to false.
     */
    private boolean              loading   = false;

    /**
     * The title extra is optional; when it is null, `onCreate` shows a default title instead.
     */
    public static final Intent newIntent(Context context, String title) {
        Intent intent = new Intent(context, AnswerHistoryActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_answer_history;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        titleView.setText(title == null ? "答题历史" : title);
        adapter = new AnswerHistoryAdapter(this);
        adapter.setEmptyAndContentViews(noneView, listView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // The cache key is the endpoint URL, and it must stay identical to the key used when a
        // refreshed first page is stored.
        final List<PaperDto> items = DiskLruCacheUtil.getList(this,
                "http://www.26guoxue.com/app/servant/svUserHistoryPaperList", PaperDto.class);
        adapter.setItems(items);
        // Shows the refresh indicator by hand; the request's `onFinish` hides it again.
        listView.setRefreshing();
        loadData(true);
    }

    void onBackClick() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(false);
    }

    private void loadData(final boolean isRefresh) {
        // Drops any load that starts while one is pending. A pull during that time is ignored, and
        // its indicator is cleared when the pending request finishes.
        if (loading) {
            return;
        }
        int userId;
        try {
            // The user id is parsed from the account's id string. If the user is not logged in,
            // the screen shows a toast, opens the login screen and sends no request.
            userId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        } catch (UnloginException e) {
            showToast("登录超时，请重新登录");
            navigator.toLogin();
            return;
        }

        if (isRefresh) {
            pageIndex = 0;
        }
        loading = true;
        // Trace: after a successful refresh, `pageIndex` is 1, so the next pull-up asks for page
        // 2.
        getAPIs().getHistoryPaperList(userId, pageIndex + 1, new APICallback2<PaperDto>(this) {
            @Override public void onFinish() {
                listView.onRefreshComplete();
                loading = false;
            }

            @Override protected Class<PaperDto> getEntityClass() {
                return PaperDto.class;
            }

            @Override public void onSuccess(String session, List<PaperDto> dtos) {
                // A refresh runs with `pageIndex` at 0, so even an empty first page moves the
                // counter to 1. A later empty page, such as page 3 when `pageIndex` is 2, only
                // shows the "all loaded" toast and leaves the counter at 2, so the same page is
                // requested again next time.
                if (pageIndex > 0 && (dtos == null || dtos.size() == 0)) {
                    AnswerHistoryActivity.this.showToast("已加载全部");
                } else {
                    pageIndex++;
                }
                // The page is passed to the adapter along with the `isRefresh` flag.
                adapter.updateItems(dtos, isRefresh);
                // Only refresh results are cached, so the disk copy always holds a first page.
                if (isRefresh) {
                    DiskLruCacheUtil.put(AnswerHistoryActivity.this,
                            "http://www.26guoxue.com/app/servant/svUserHistoryPaperList", dtos);
                }
            }
        });
    }
}
