/*
 * Shows a paged, pull-to-refresh list of teaching bases. onCreate first fills the adapter from the
 * disk cache, then starts a refresh that requests page 1 from the server. Pulling down reloads
 * from page 1, and pulling up requests the next page. The page counter and loading flag are shared
 * between requests and their callbacks, and each refresh reply is written back to the cache for
 * the next launch.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.TeachingBaseDto;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class TeachingBaseActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Number of pages loaded so far. A request asks for page + 1, so 0 means nothing has loaded
     * yet.
     */
    private int page = 0;

    View mVNone;

    PullToRefreshListView mVList;

    SearchView mSearchView;

    TextView mTvTitle;


    /**
     * Set while a request is in flight so that overlapping pull gestures are ignored. onFinish
     * clears it.
     */
    private boolean loading = false;
    private TeachingBaseAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, TeachingBaseActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new TeachingBaseAdapter(this);
        mVList.setAdapter(adapter);
        mVList.setOnRefreshListener(this);

        // Cached entries fill the list before the network reply arrives. The URL is the same cache
        // key that saveToCache writes.
        List<TeachingBaseDto> teachingBaseDtos = loadFromCache("http://www.sample-host.example/app/discover/teachList");

        adapter.setItems(teachingBaseDtos);
        mVList.setRefreshing();
        loadList(true);
    }

    void onBackClick() {
        finish();
    }

    private void saveToCache(String url, List<TeachingBaseDto> data) {
        DiskLruCacheUtil.put(this, url, data);
    }

    private List<TeachingBaseDto> loadFromCache(String url) {
        return DiskLruCacheUtil.getList(this, url, TeachingBaseDto.class);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadList(false);
    }

    //获取传习基地列表
    private void loadList(final boolean refresh) {
        if (!loading) {
            // A refresh restarts from the first page. For example, after three pages have loaded,
            // page drops to 0 and page 1 is requested.
            if (refresh) page = 0;
            loading = true;
            getAPIs().getTeachingBase(page + 1, new APICallback2<TeachingBaseDto>(this) {
                @Override
                protected Class<TeachingBaseDto> getEntityClass() {
                    return TeachingBaseDto.class;
                }

                @Override
                public void onSuccess(String session, List<TeachingBaseDto> data) {
                    // An empty first page swaps the list for the empty-state view. An empty later
                    // page only shows a toast that everything has loaded and does not advance
                    // page.
                    if (page == 0 && (data == null || data.size() == 0)) {
                        visible(mVNone); // 列表为空时，提示为空
                        gone(mVList);
                    } else {
                        if (data == null || data.size() == 0) {
                            showToast("已加载全部");
                        } else {
                            page++; // 加载下一页时，page自增
                        }
                        List<String> datas = new ArrayList<String>();
                        for (int i = 0; i < datas.size(); i++) {
                            datas.add(datas.get(i));
                        }
                        adapter.updateItems(data, refresh);
                    }
                    if (refresh) {
                        // Only refresh replies are cached, under the key onCreate reads.
                        saveToCache("http://www.sample-host.example/app/discover/teachList", data);
                    }


                }

                @Override
                public void onFinish() {
                    mVList.onRefreshComplete();
                    // Releasing the flag here lets the next pull start a request.
                    loading = false;
                }

            });
        }
    }

}
