/*
 * Lists the videos of one campus category, given by the category extra, in pages fetched through
 * getVideo. onCreate sets up the adapter and the refresh listener and then loads the first page.
 * Pull-down reloads from the first page and pull-up requests the next. loading blocks overlapping
 * requests, and page counts the pages loaded so far.
 */
package com.daldavel.guoxue.business.home.campus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.business.home.common.VideoListAdapter;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

public class CampusVideoListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    PullToRefreshListView mListVideo;

    /**
     * category is the only extra; without it loadData returns before making any request.
     */
    public static Intent createIntent(Context context, String category) {
        Intent intent = new Intent(context, CampusVideoListActivity.class);
        intent.putExtra("category", category);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_video_list;
    }

    private VideoListAdapter adapter;
    private String category;
    /**
     * Requests ask for page + 1, so 0 means no page has been loaded yet.
     */
    private int page = 0;
    /**
     * True from request start until onFinish, so pulls made meanwhile are dropped.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getStringExtra("category");
        initView();
        loadData(true);
    }

    void onBackClick() {
        finish();
    }

    private void initView() {
        adapter = new VideoListAdapter(this);
        mListVideo.setAdapter(adapter);
        mListVideo.setOnRefreshListener(this);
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
        // Skips the request while one is pending or when DataMatcher reports the category as
        // empty.
        if (loading || DataMatcher.isEmpty(category)) {
            return;
        }
        // Example: a pull-down resets page to 0 and asks for page 1. A later pull-up asks for page
        // 2 once the first request has succeeded.
        if (isRefresh) {
            page = 0;
        }

        loading = true;
        getAPIs().getVideo(category, page + 1, new APICallback2<VideoDto>(this) {
            @Override
            public void onFinish() {
                // Ends the pull indicator before releasing the loading flag for the next request.
                mListVideo.onRefreshComplete();
                loading = false;
            }

            @Override
            public void onSuccess(String session, List<VideoDto> dto) {
                // page only moves forward here, so a request that never succeeds leaves the next
                // pull-up on the same page number.
                page++;
                // isRefresh tells the adapter whether this batch came from a pull-down or a
                // pull-up.
                adapter.updateItems(dto, isRefresh);
            }

            @Override
            protected Class<VideoDto> getEntityClass() {
                return VideoDto.class;
            }
        });
    }
}
