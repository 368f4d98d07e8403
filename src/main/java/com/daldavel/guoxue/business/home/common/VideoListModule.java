/*
 * Shows a paged, pull-to-refresh list of videos for one Category, narrowed by a VideoCategory
 * label. The constructor picks the list endpoint for the category. markInitialized installs the
 * adapter, shows the cached first page at once and starts a fresh load. Both pull directions use
 * loadPage, with page and loading carrying its state between calls: pulling down restarts from
 * page 1 and pulling up asks for the next page. Tapping a row opens its detail screen through
 * Navigator.
 */
package com.daldavel.guoxue.business.home.common;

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
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

public class VideoListModule extends Module implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Counts the pages loaded so far. Requests ask for page + 1, so the pages sent to the API
     * start at 1.
     */
    private int page = 0;
    /**
     * Guards against overlapping requests. Set in loadPage and cleared in onFinish.
     */
    private boolean loading = false;
    /**
     * Picked once from the category and also used as the disk cache key, so each category keeps
     * its own cached first page.
     */
    private String listUrl;
    private VideoListAdapter adapter;
    /**
     * Sent with every page request as the label argument of getVideoByStage.
     */
    private String categoryLabel;

    public VideoListModule(Context context, Category category, VideoCategory videoCategory) {
        super(context, category);
        // Throws IllegalArgumentException for any category outside the five mapped ones, so an
        // unsupported category fails during construction.
        listUrl = buildListUrl(category);
        // NONE yields a null label, and that null is passed as-is to getVideoByUser.
        this.categoryLabel = videoCategory.getLabel();
    }

    public VideoListModule(Context context, Category category) {
        // Defaults to NONE, so the list is requested without a category label.
        this(context, category, VideoCategory.NONE);
    }

    private String buildListUrl(Category category) {
        String url;
        switch (category) {
            case SERVANTS:
                url = "http://www.video-portal.example/app/servant/svVideoList";
                break;
            case CITIZEN:
                url = "http://www.video-portal.example/app/publics/pbVideoList";
                break;
            case CAMPUS:
                url = "http://www.video-portal.example/app/school/schoolVideoList";
                break;
            case SCIENCE:
                url = "http://www.video-portal.example/app/academic/adVideoList";
                break;
            case ENTREPRENEUR:
                url = "http://www.video-portal.example/app/enterpriser/epVideoList";
                break;
            default:
                throw new IllegalArgumentException("不合法的Category");
        }
        return url;
    }

    @Override
    public void markInitialized() {
        super.markInitialized();

        // The category also picks the adapter's look URL. The adapter must exist before the cache
        // fills it and before enableTopPadding is used.
        adapter = new VideoListAdapter(context, category);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        List<VideoDto> cache = loadCache(listUrl);
        // Showing cached items first keeps the list filled while the request runs. The cache only
        // ever holds refresh results, written by loadPage when clear is set.
        adapter.setItems(cache);
        // Shows the refresh indicator for this load started from code, and onFinish hides it
        // again.
        listView.setRefreshing();
        loadPage(true);
    }

    private void saveCache(String key, List<VideoDto> data) {
        DiskLruCacheUtil.put(context, key, data);
    }

    private List<VideoDto> loadCache(String key) {
        return DiskLruCacheUtil.getList(context, key, VideoDto.class);
    }

    /**
     * Valid only after markInitialized, because adapter is null until then.
     */
    public void enableTopPadding() {
        adapter.enableTopPadding();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(false);
    }

    private void loadPage(final boolean clear) {
        // While a request is in flight, any further pull does nothing until onFinish clears the
        // flag.
        if (loading) return;

        if (clear) {
            // A refresh resets paging so the request below asks for page 1.
            page = 0;
        }
        loading = true;
        // Example: after a refresh, page is 0, so page 1 is requested. A non-empty reply sets page
        // to 1, and the next pull up then asks for page 2.
        getAPIs().getVideoByStage(listUrl, categoryLabel, page + 1, new APICallback2<VideoDto>(context) {
            @Override
            protected Class<VideoDto> getEntityClass() {
                return VideoDto.class;
            }

            @Override
            public void onSuccess(String session, List<VideoDto> data) {
                if (data == null || data.size() == 0) {
                    showToast("已加载全部");
                } else {
                    // page advances only on a non-empty reply, so after the last page another pull
                    // up asks for the same page again.
                    page++;
                }
                // clear is passed through so updateItems can tell a refresh apart from a next-page
                // load.
                adapter.updateItems(data, clear);

                if (clear) {
                    // Only refresh results are cached, so the cache matches what markInitialized
                    // shows first next time.
                    saveCache(listUrl, data);
                }
            }

            @Override
            public void onFinish() {
                listView.onRefreshComplete();
                // loading is cleared only here, so this callback must follow every request or
                // later loads stay blocked.
                loading = false;
            }
        });
    }

    /**
     * Assigned by VideoListModule$$ViewInjector.inject, which is why it is package-private.
     */
    PullToRefreshListView listView;


    @Override
    public int getLayoutId() {
        return R.layout.module_video_list;
    }


    public static class VideoListAdapter extends CBaseAdapter<VideoDto> {

        /**
         * Detail endpoint picked per category by buildLookUrl, with the same five categories and
         * the same exception as buildListUrl.
         */
        private String lookUrl;
        /**
         * Set by enableTopPadding, and once true it stays true.
         */
        private boolean topPadding = false;

        public VideoListAdapter(Context context, Category category) {
            super(context);
            this.lookUrl = buildLookUrl(category);
        }

        private String buildLookUrl(Category category) {
            String url;
            switch (category) {
                case SERVANTS:
                    url = "http://www.video-portal.example/app/servant/svVideoLook";
                    break;
                case CITIZEN:
                    url = "http://www.video-portal.example/app/publics/pbVideoLook";
                    break;
                case CAMPUS:
                    url = "http://www.video-portal.example/app/school/schoolVideoLook";
                    break;
                case SCIENCE:
                    url = "http://www.video-portal.example/app/academic/adVideoLook";
                    break;
                case ENTREPRENEUR:
                    url = "http://www.video-portal.example/app/enterpriser/epVideoLook";
                    break;
                default:
                    throw new IllegalArgumentException("不合法的Category");
            }
            return url;
        }

        public void enableTopPadding() {
            topPadding = true;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_video, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final VideoDto video = items.get(position);

            // Only row 0 gets the top padding. Every other row, and every row when the flag is
            // off, is reset to zero because a recycled view may still carry row 0's padding.
            if (topPadding) {
                if (position == 0) {
                    int paddingValue = (int) context.getResources().getDimension(R.dimen.large_padding);
                    viewHolder.itemView.setPadding(0, paddingValue, 0, 0);
                } else {
                    viewHolder.itemView.setPadding(0, 0, 0, 0);
                }
            } else {
                viewHolder.itemView.setPadding(0, 0, 0, 0);
            }

            // The listener is replaced on each bind so it captures this row's video rather than
            // the one the recycled view showed before.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator(context).toVideoDetail(video);
                }
            });

            // With no image paths, the pending Glide load is cleared so the recycled picture does
            // not show an earlier item.
            if (video.getImgPath() != null && video.getImgPath().size() >= 1) {
                String url = video.getImgPath().get(0);
                Glide.with(context).load(url).into(viewHolder.picture);
            } else {
                Glide.clear(viewHolder.picture);
            }
            viewHolder.titleText.setText(video.getTitle());
            viewHolder.watchCount.setText(video.getWatcherNum());
            return convertView;
        }

        public static class ViewHolder extends BaseViewHolder {
            ImageView picture;
            TextView titleText;
            TextView time;
            TextView watchCount;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * 视频分类
     */
    public enum VideoCategory {
        /**
         * Labels passed as the video category to getVideoByUser. NONE returns null.
         */
        KINGDERGARDEN {
            @Override
            public String getLabel() {
                return "幼儿园";
            }
        },
        PRIMARY_SCHOOL {
            @Override
            public String getLabel() {
                return "小学";
            }
        },
        HIGH_SCHOOL {
            @Override
            public String getLabel() {
                return "中学";
            }
        },
        UNIVERSITY {
            @Override
            public String getLabel() {
                return "大学";
            }
        },
        NONE {
            @Override
            public String getLabel() {
                return null;
            }
        };


        /**
         * Each constant overrides this. The result becomes categoryLabel and goes out with every
         * page request.
         */
        public abstract String getLabel();
    }

}
