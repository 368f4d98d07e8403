/*
 * Shows a paged, pull-to-refresh list of the current user's questions, from one of two endpoints
 * chosen by Sort at construction. markInitialized wires the list, shows this user's cached first
 * page at once, then starts a refresh. Pull down, pull up and QuestionMsg events all go through
 * loadQuestions, which owns the shared page counter and loading flag. Only one request runs at a
 * time, and each successful refresh rewrites the cache under the url plus the user id.
 * QuestionAdapter renders one QuestionDto per row and opens its detail on tap.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.config.MAppCompat;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.QuestionMsg;
import com.daldavel.guoxue.util.exception.UnloginException;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的提问
 */
public class QuestionListModule extends Module implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Package-visible so the view injector in the same package can assign them.
     */
    TextView questionNoneView;
    PullToRefreshListView listView;

    private QuestionAdapter adapter;
    /**
     * Pages loaded so far. The next request asks for page + 1, so 0 means the next request fetches
     * page 1.
     */
    private int page = 0;
    /**
     * True while a request is in flight. It is set in loadQuestions and cleared in onFinish, so
     * overlapping triggers are ignored.
     */
    private boolean loading = false;

    /**
     * Endpoint fixed by the Sort given to the constructor. It is also the first part of the cache
     * key.
     */
    private String url;

    public enum Sort {
        POST, REPLY
    }

    public QuestionListModule(Context context, Sort sort) {
        super(context, Category.SELF);
        this.url = buildUrl(sort);
    }

    private String buildUrl(Sort sort) {
        switch (sort) {
            case POST:
                return "http://www.questions.example/app/myhome/myQuestionList";
            case REPLY:
                return "http://www.questions.example/app/myhome/myAskQuestionList";
            // Reached only if Sort gains a constant without a case here; a null sort fails at the
            // switch with NullPointerException instead.
            default:
                throw new IllegalArgumentException("不合法的Sort");
        }
    }

    @Override
    public void markInitialized() {
        super.markInitialized();
        // Paired with unregister in onDestroy, so QuestionMsg events reach this module only
        // between the two calls.
        EventBus.getDefault().register(this);
        adapter = new QuestionAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        //显示缓存
        try {
            // The key url + "?uId=" + id must match the one written in loadQuestions, or the cache
            // is never read back. Without a logged-in user the cached list is skipped.
            adapter.setItems(loadCachedQuestions(url + "?uId=" + AccountManager.getInstance().getUser(context).getId()));
        } catch (UnloginException e) {

        }

        // The refresh indicator is shown before loading. The request's onFinish, or the catch
        // below, hides it.
        listView.setRefreshing();
        try {
            loadQuestions(true);
        } catch (UnloginException e) {
            listView.onRefreshComplete();
        }
    }

    private void cacheQuestions(String name, List<QuestionDto> questions) {
        DiskLruCacheUtil.put(context, name, questions);
    }

    private List<QuestionDto> loadCachedQuestions(String name) {
        return DiskLruCacheUtil.getList(context, name, QuestionDto.class);
    }

    /**
     * EventBus delivers QuestionMsg here by the onEvent method name, and every such event reloads
     * from the first page.
     */
    public void onEvent(QuestionMsg msg) {
        try {
            loadQuestions(true);
        } catch (UnloginException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            loadQuestions(true);
        } catch (UnloginException e) {
            // With no logged-in user nothing is requested, so the indicator has to be stopped
            // here.
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            loadQuestions(false);
        } catch (UnloginException e) {
            listView.onRefreshComplete();
        }
    }

    /**
     * A call made while a request runs does nothing, and its indicator is stopped by the running
     * request's onFinish. Example: page 0 requests page 1; 10 items make page 1; a pull up
     * requests page 2; an empty page 2 shows the all-loaded toast and leaves page at 1, so the
     * next pull up asks for page 2 again.
     */
    private void loadQuestions(final boolean refresh) throws UnloginException {
        final UserDto userDto = AccountManager.getInstance().getUser(context);

        if (!loading) {
            if (refresh)
                page = 0;
            loading = true;
            getAPIs().getQuestion(url, Integer.valueOf(userDto.getId()), page + 1, new APICallback2<QuestionDto>(context) {
                @Override
                public void onFinish() {
                    listView.onRefreshComplete();
                    loading = false;
                }

                @Override
                public void onSuccess(String session, List<QuestionDto> data) {
                    // The empty view replaces the list only when the first page is empty. An empty
                    // later page keeps the list and only shows a toast.
                    if (page == 0 && (data == null || data.size() == 0)) {
                        visible(questionNoneView);
                        gone(listView);
                    } else {
                        gone(questionNoneView);
                        visible(listView);
                        if (data == null || data.size() == 0)
                            showToast("已加载全部");
                        else
                            page++;

                        adapter.updateItems(data, refresh);
                    }
                    // Only refreshes write the cache, so it holds at most the first page and later
                    // pages are never cached.
                    if (refresh) {
                        cacheQuestions(url + "?uId=" + userDto.getId(), data);
                    }
                }

                @Override
                protected Class<QuestionDto> getEntityClass() {
                    return QuestionDto.class;
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_question_list;
    }

    public static class QuestionAdapter extends CBaseAdapter<QuestionDto> {
        public QuestionAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                // A row is inflated only when there is nothing to recycle. Its ViewHolder goes
                // into the tag so recycled rows skip the view lookups.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_question, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final QuestionDto question = items.get(position);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.containerView.getLayoutParams();
            // The top margin is set on every bind from common_space_lv4, so every row gets the
            // same spacing whether it is new or recycled.
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.common_space_lv4), 0, 0);
            // The listener is replaced on every bind so a recycled row opens the question it shows
            // now, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator(context).toQuestionDetail(question);
                }
            });

            // With no portrait, Glide.clear cancels any load still pending on this view, so a
            // recycled row does not show the previous row's avatar.
            if (!DataMatcher.isEmpty(question.getPortrait()))
                Glide.with(context).load(question.getPortrait()).error(R.drawable.avatar_default)
                        .placeholder(R.drawable.avatar_default).centerCrop().into(holder.portraitView);
            else
                Glide.clear(holder.portraitView);

            holder.nameView.setText(question.getCreaterName());
            holder.timeView.setText(question.getCreateTime());

            // The image is hidden when there is no path and shown again otherwise, since a
            // recycled row can arrive in either state.
            if (DataMatcher.isEmpty(question.getImgPath())) {
                holder.imgView.setVisibility(View.GONE);
            } else {
                holder.imgView.setVisibility(View.VISIBLE);
                Glide.with(context).load(question.getImgPath()).centerCrop().into(holder.imgView);
            }
            holder.contentView.setText(question.getContent());

            holder.categoryView.setText(MAppCompat.normalizeTitle(question.getCategory()));
            // The reply count is followed by a fixed suffix; e.g. a count of 3 gives "3回答".
            holder.replyView.setText(question.getReplyNum() + "回答");

            return convertView;
        }

        public static class ViewHolder extends BaseViewHolder {
            View containerView;
            ImageView portraitView;
            TextView nameView;
            TextView timeView;
            ImageView imgView;
            TextView contentView;
            TextView categoryView;
            TextView replyView;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
