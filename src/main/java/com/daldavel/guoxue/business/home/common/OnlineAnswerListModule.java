/*
 * Shows a pull-to-refresh list of papers, each with how many of its questions have been answered.
 * markInitialized fills the adapter from the disk cache entry keyed by url and starts a refresh
 * through loadData. Whenever the adapter's items are set or updated, or a PaperMsg arrives,
 * HasAnswerdTask reads per-paper answer records from the disk cache on a background thread. Its
 * results are then written into each PaperDto by index. getView shows these counts as answered
 * over total.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.PaperMsg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线答题列表
 */
public class OnlineAnswerListModule extends Module implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Assigned by OnlineAnswerListModule$$ViewInjector.
     */
    PullToRefreshListView answerList;
    private OnlineAnswerListAdapter adapter;
    /**
     * Used as the disk cache key for the list, the key OnlineActivity keeps the papers under.
     */
    private String url = "http://www.papers.example/app/servant/svPaperList";
    /**
     * Reset to 0 by a refresh in loadData.
     */
    private int pageIndex;
    /**
     * When true, loadData returns without changing anything.
     */
    private boolean loading;

    @Override
    public void markInitialized() {
        // The adapter is bound and the listener set before the cache is read, so setItems can
        // start the first answer count task.
        super.markInitialized();
        adapter = new OnlineAnswerListAdapter(context);
        answerList.setAdapter(adapter);
        answerList.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
        // setItems on the adapter also starts HasAnswerdTask, so cached papers get their answered
        // counts without a network call.
        List<PaperDto> cacheItems = loadCache(url);
        adapter.setItems(cacheItems);
        answerList.setRefreshing();
        loadData(true);
    }

    /**
     * EventBus calls this when a PaperMsg is posted; only the answered counts are reread, not the
     * paper list.
     */
    public void onEvent(PaperMsg msg) {
        adapter.refreshAnswerCounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private List<PaperDto> loadCache(String url) {
        return DiskLruCacheUtil.getList(context, url, PaperDto.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_normal_list;
    }

    /**
     * Passes null context and category to Module.
     */
    protected OnlineAnswerListModule() {
        super(null, null);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(false);
    }

    /**
     * Resets pageIndex on a refresh and sets loading; it does nothing while loading is already
     * true.
     */
    private void loadData(final boolean refresh) {
        if (!loading) {
            if (refresh) {
                pageIndex = 0;
            }
            this.loading = true;
        }
    }


    /**
     * Each change to the items starts one HasAnswerdTask, so several tasks can run one after
     * another as the list changes.
     */
    public static class OnlineAnswerListAdapter extends CBaseAdapter<PaperDto> {
        public OnlineAnswerListAdapter(Context context) {
            super(context);
        }

        @Override
        public void setItems(List<PaperDto> items) {
            super.setItems(items);
            refreshAnswerCounts();
        }

        @Override
        public void updateItems(List<PaperDto> items, boolean clearOld) {
            super.updateItems(items, clearOld);
            refreshAnswerCounts();
        }

        public void refreshAnswerCounts() {
            // A count of 0 still starts a task, with an empty id array.
            int count = getCount();
            if (count < 0) return;
            String[] paperids = new String[count];
            for (int i = 0; i < count; i++) {
                // Ids are collected on the calling thread so the background task does not read
                // items.
                paperids[i] = items.get(i).getId();
            }
            new HasAnswerdTask().execute(paperids);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_paper, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PaperDto paper = items.get(position);
            //点击试卷
            holder.secondLevelContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator(context).toPaperDetail(paper);
                }
            });
            holder.title.setText(paper.getTitle());
            // Example: hasAnswerdNum "2" and a paper count of 10 show "（2/10）".
            holder.count.setText("（" + paper.hasAnswerdNum + "/" + paper.getCount() + "）");
            return convertView;
        }

        public static class ViewHolder extends BaseViewHolder {
            View secondLevelContainer;
            TextView title;
            TextView count;

            public ViewHolder(View convertView) {
                super(convertView);
            }
        }


        /**
         * 判断试卷是否已经答过题了
         */
        private class HasAnswerdTask extends AsyncTask<String, Void, List<String>> {

            @Override
            protected List<String> doInBackground(String... params) {
                return queryAnswerCounts(params);
            }

            @Override
            protected void onPostExecute(List<String> strings) {
                applyAnswerCounts(strings);
            }

            /**
             * Runs off the main thread and returns one count per id, in the same order. Each
             * paper's answered question ids are stored under one key built from a fixed prefix and
             * the paper id. A missing or empty value gives "0"; otherwise the count is the number
             * of comma-separated parts. Example: "q1,q4,q9" gives "3". Trailing empty parts are
             * dropped by split, so "q1," gives "1".
             */
            protected List<String> queryAnswerCounts(String[] paperids) {
                List<String> counts = new ArrayList<>();
                for (String paperid : paperids) {
                    String answerCount = "0";
                    String keyPrefix = "cache_key_servant_paper_answerd_prefix";
                    keyPrefix += "?paperId=" + paperid;
                    String answeredIds = DiskLruCacheUtil.get(context, keyPrefix);
                    if (!DataMatcher.isEmpty(answeredIds)) {
                        answerCount = "" + answeredIds.split(",").length;
                    }
                    counts.add(answerCount);
                }
                return counts;
            }

            /**
             * Pairs counts with rows by index; rows added since the task started keep their
             * count until the task that their change started has run.
             */
            protected void applyAnswerCounts(List<String> answerdNums) {
                // min stops the loop from indexing past either list when the items changed while
                // the task ran.
                int count = Math.min(getCount(), answerdNums.size());
                for (int i = 0; i < count; i++) {
                    items.get(i).hasAnswerdNum = answerdNums.get(i);
                }
                // Redraws the rows so getView shows the new counts.
                notifyDataSetChanged();
            }

        }


    }
}
