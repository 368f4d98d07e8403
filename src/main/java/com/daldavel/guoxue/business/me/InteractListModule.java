/*
 * Shows the signed-in user's own interaction posts, either those they published or those they
 * replied to, in a paged pull-to-refresh list. The constructor fixes the endpoint from the Sort
 * value. markInitialized first shows a disk-cached copy and then starts a refresh. The pull
 * gestures and InteractMsg events all go through requestList, which tracks the page number and a
 * loading flag shared with the request callback. The nested adapter binds each InteractDto to a
 * recycled card and uses parseCategory to open the detail screen for the item's category.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.config.MAppCompat;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.InteractMsg;
import com.daldavel.guoxue.util.exception.UnloginException;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InteractListModule extends Module implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private InteractListAdapter adapter;

    View noneView;
    PullToRefreshListView listView;

    /**
     * Endpoint chosen once by parseSort. Together with the user id it also forms the disk cache
     * key.
     */
    private String url;
    /**
     * Count of pages loaded so far. The next request asks for page + 1, so the first request after
     * a refresh asks for page 1.
     */
    private int page = 0;
    /**
     * True while a request is in flight. requestList skips new calls while it is set, so
     * overlapping requests cannot advance page twice.
     */
    private boolean loading = false;

    public enum Sort {POST, REPLY}

    public InteractListModule(Context context, Sort sort) {
        super(context, Category.SELF);
        this.url = parseSort(sort);
    }

    /**
     * Maps each Sort value to its endpoint. A null sort throws NullPointerException at the switch
     * before the default branch is reached.
     */
    private String parseSort(Sort sort) {
        String url;
        switch (sort) {
            case POST:
                url = "http://www.app.example/app/myhome/myPublishItList";
                break;
            case REPLY:
                url = "http://www.app.example/app/myhome/myReplyItList";
                break;
            default:
                throw new IllegalArgumentException("不合法的Sort");
        }
        return url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview;
    }

    /**
     * The order matters here: the adapter must be set before cached items are put into it, and the
     * refresh starts only after the cache is shown. An UnloginException from either call leaves
     * the list empty and stops the refresh indicator.
     */
    @Override
    public void markInitialized() {
        super.markInitialized();
        EventBus.getDefault().register(this);

        adapter = new InteractListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        try {
            // The key has the same form as the one saveCache writes after a successful refresh, so
            // the last refreshed first page is shown before the network answers.
            List<InteractDto> cache = loadCache(url + "?uId=" + AccountManager.getInstance().getUser(context).getId());
            adapter.setItems(cache);
        } catch (UnloginException ignore) {
        }

        listView.setRefreshing();
        try {
            requestList(true);
        } catch (UnloginException e) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Called only on refresh results, so the cache only ever holds a first page.
     */
    private void saveCache(String key, List<InteractDto> dtos) {
        DiskLruCacheUtil.put(context, key, dtos);
    }

    private List<InteractDto> loadCache(String key) {
        return DiskLruCacheUtil.getList(context, key, InteractDto.class);
    }

    /**
     * Any posted InteractMsg reloads from the first page. The subscription lasts from
     * markInitialized until onDestroy.
     */
    public void onEvent(InteractMsg msg) {
        try {
            requestList(true);
        } catch (UnloginException ignore) {
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            requestList(true);
        } catch (UnloginException e) {
            listView.onRefreshComplete();
        }
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            requestList(false);
        } catch (UnloginException e) {
            listView.onRefreshComplete();
        }
    }

    /**
     * The user is fetched before the loading check, so a signed-out user throws even while a
     * request is pending. Callers catch that to stop the refresh indicator.
     */
    private void requestList(final boolean refresh) throws UnloginException {
        final UserDto user = AccountManager.getInstance().getUser(context);
        // When a request is already running the call does nothing. The indicator is then stopped
        // by the running request's onFinish.
        if (loading == false) {
            if (refresh == true) {
                page = 0;
            }
            loading = true;
            // Worked example: after a refresh, page is 0 and page 1 is requested. A non-empty
            // answer makes page 1, so the next pull-up requests page 2.
            getAPIs().getInteractList(url, Integer.valueOf(user.getId()), page + 1, new APICallback2<InteractDto>(context) {

                @Override public void onFinish() {
                    listView.onRefreshComplete();
                    loading = false;
                }

                @Override public void onSuccess(String session, List<InteractDto> dtos) {
                    // An empty answer for the first page swaps the list for the empty-state view.
                    // An empty answer on a later page keeps the list and shows a toast instead.
                    if (page == 0 && (dtos == null || dtos.size() == 0)) {
                        visible(noneView);
                        gone(listView);
                    } else {
                        gone(noneView);
                        visible(listView);
                        // page only advances on a non-empty answer, so after an empty later page
                        // the next pull-up asks for the same page again.
                        if (dtos == null || dtos.size() == 0) {
                            showToast("已加载全部");
                        } else {
                            page++;
                        }

                        adapter.updateItems(dtos, refresh);
                    }

                    // Refresh results are cached, including an empty or null first page, which
                    // replaces the older cached list.
                    if (refresh) {
                        saveCache(url + "?uId=" + user.getId(), dtos);
                    }
                }

                @Override protected Class<InteractDto> getEntityClass() {
                    return InteractDto.class;
                }
            });
        }
    }

    /**
     * Turns a category label from an InteractDto into a Module.Category. Labels are compared by
     * exact equality, and the first match wins. A null or unknown label throws
     * IllegalArgumentException.
     */
    public static Module.Category parseCategory(String category) {
        Module.Category parsedCategory;
        if (Module.Category.SERVANTS.getLabel().equals(category)) {
            parsedCategory = Module.Category.SERVANTS;
        } else if (Module.Category.ENTREPRENEUR.getLabel().equals(category)) {
            parsedCategory = Module.Category.ENTREPRENEUR;
        } else if (Module.Category.CAMPUS.getLabel().equals(category)
                || com.daldavel.guoxue.business.home.common.InteractListModule.InteractCategory.KINGDERGARDEN.getLabel().equals(category)
                || com.daldavel.guoxue.business.home.common.InteractListModule.InteractCategory.PRIMARY_SCHOOL.getLabel().equals(category)
                || com.daldavel.guoxue.business.home.common.InteractListModule.InteractCategory.HIGH_SCHOOL.getLabel().equals(category)
                || com.daldavel.guoxue.business.home.common.InteractListModule.InteractCategory.UNIVERSITY.getLabel().equals(category)) {
            // The school-level labels defined by the home InteractListModule's InteractCategory
            // all fold into CAMPUS, together with CAMPUS's own label.
            parsedCategory = Module.Category.CAMPUS;
        } else if (Module.Category.SCIENCE.getLabel().equals(category)) {
            parsedCategory = Module.Category.SCIENCE;
        } else if (Module.Category.CITIZEN.getLabel().equals(category)) {
            parsedCategory = Module.Category.CITIZEN;
        } else {
            throw new IllegalArgumentException("未能识别的类别");
        }
        return parsedCategory;
    }

    /**
     * Binds InteractDto items to card_interact rows and reuses recycled rows through the
     * ViewHolder kept in the view's tag.
     */
    public static class InteractListAdapter extends CBaseAdapter<InteractDto> {

        public InteractListAdapter(Context context) {
            super(context);
        }

        /**
         * A recycled row still carries the previous item's images, visibility and listeners. Every
         * branch below therefore resets what it does not set.
         */
        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.card_interact, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final InteractDto item = items.get(position);

            // getDimension returns pixels as a float, and the cast truncates it to whole pixels
            // for the top padding.
            int paddingVertical = (int) context.getResources().getDimension(R.dimen.padding_vertical_16);
            holder.itemView.setPadding(0, paddingVertical, 0, 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    new Navigator(context).toExchangeDetail(parseCategory(item.getCategory()), item);
                }
            });

            // Without a portrait, Glide.clear stops any pending load into the recycled ImageView
            // and clears its image.
            if (!DataMatcher.isEmpty(item.getPortrait())) {
                Glide.with(context).load(item.getPortrait()).error(R.drawable.head_portrait).placeholder(R.drawable.head_portrait).centerCrop().into(holder.portrait);
            } else {
                Glide.clear(holder.portrait);
            }

            holder.name.setText(item.getCreaterName());
            holder.time.setText(item.getCreateTime());
            holder.title.setText(item.getTitle());
            holder.summary.setText(item.getContent());

            // Worked example: with 3 image paths, slots 0 to 2 load paths 0 to 2 and slots 3 to 8
            // are hidden with their listeners removed. Paths beyond the ninth get no slot.
            if (item.getImgPath() == null || item.getImgPath().size() == 0) {
                gone(holder.imgContainer);
            } else {
                visible(holder.imgContainer);
                holder.imgContainer.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                    }
                });

                int imgSize = item.getImgPath().size();
                for (int i = 0; i < holder.imageViews.length; i++) {
                    final int imageIndex = i;
                    if (i < imgSize) {
                        visible(holder.imageViews[i]);
                        Glide.with(context).load(item.getImgPath().get(i)).centerCrop().into(holder.imageViews[i]);
                        holder.imageViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // The gallery receives every path, including any past the ninth,
                                // and opens at the index of the tapped slot.
                                String[] imgPaths = item.getImgPath().toArray(new String[item.getImgPath().size()]);
                                new Navigator(context).toGallery(imgPaths, imageIndex);
                            }
                        });
                    } else {
                        gone(holder.imageViews[i]);
                        holder.imageViews[i].setOnClickListener(null);
                    }
                }
            }

            // The category label is passed through MAppCompat.normalizeTitle before display,
            // whereas navigation uses the raw label through parseCategory.
            holder.categoryView.setText(MAppCompat.normalizeTitle(item.getCategory()));
            holder.watchView.setText(item.getWatchNum());
            holder.commentView.setText(item.getCommentNum());
            holder.likeView.setText(item.getLikeNum());

            return convertView;
        }

        public static class ViewHolder extends BaseViewHolder {
            ImageView portrait;
            TextView name;
            TextView time;
            TextView title;
            TextView summary;

            ViewGroup imgContainer;
            ImageView img0;
            ImageView img1;
            ImageView img2;
            ImageView img3;
            ImageView img4;
            ImageView img5;
            ImageView img6;
            ImageView img7;
            ImageView img8;
            // Initialized after the super constructor has injected the image views.
            ImageView[] imageViews = new ImageView[]{img0, img1, img2, img3, img4, img5, img6, img7, img8};

            TextView categoryView;
            TextView watchView;
            TextView commentView;
            TextView likeView;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
