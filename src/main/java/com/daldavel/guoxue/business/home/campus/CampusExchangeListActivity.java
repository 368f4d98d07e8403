/*
 * Shows a paged list of interaction posts for one campus category, passed in as the category
 * extra. onCreate reads the extra, sets up the adapter and the refresh listener, and loads the
 * first page. Pulling down reloads from the first page and pulling up fetches the next one. The
 * loading flag and the page counter are shared by both pull directions and the API callback.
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
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.business.home.common.ExchangeListAdapter;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

@Deprecated
public class CampusExchangeListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * The category string is the only extra, and loadData does nothing when it is empty.
     */
    public static Intent createIntent(Context context, String category) {
        Intent intent = new Intent(context, CampusExchangeListActivity.class);
        intent.putExtra("category", category);
        return intent;
    }

    PullToRefreshListView mExchangeList;
    /**
     * Built for the CAMPUS category in initView and fed each batch from the callback.
     */
    private ExchangeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_exchange_list;
    }

    /**
     * Number of pages loaded so far. Requests ask for page + 1, so 0 means nothing has been loaded
     * yet.
     */
    private int page = 0;
    /**
     * Set while a request is in flight so that any pull is ignored until onFinish clears it.
     */
    private boolean loading = false;
    private String category;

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

    void onPostingClick() {

    }

    private void initView() {
        adapter = new ExchangeListAdapter(this, Category.CAMPUS);
        mExchangeList.setAdapter(adapter);
        mExchangeList.setOnRefreshListener(this);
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
        // Returns early while a request is pending or when DataMatcher reports the category as
        // empty.
        if (loading || DataMatcher.isEmpty(category)) {
            return;
        }
        // Example: a refresh resets page to 0, so the request asks for page 1. After success page
        // is 1, and the next pull-up asks for page 2.
        if (isRefresh) {
            page = 0;
        }

        loading = true;
        getAPIs().getInteractByType(category, page + 1, new APICallback2<InteractDto>(this) {
            @Override
            public void onFinish() {
                // Stops the list's pull indicator, and clearing loading afterwards lets the next
                // pull start a request.
                mExchangeList.onRefreshComplete();
                loading = false;
            }

            @Override
            public void onSuccess(String session, List<InteractDto> dto) {
                // page only advances in onSuccess, so a request that never reaches it leaves page
                // unchanged, and the next pull-up asks for the same page again.
                page++;
                // isRefresh tells updateItems whether this batch came from a pull-down or a
                // pull-up.
                adapter.updateItems(dto, isRefresh);
            }

            @Override
            protected Class<InteractDto> getEntityClass() {
                // Tells the callback which DTO type the response list holds.
                return InteractDto.class;
            }
        });
    }
}
