/*
 * Shows a page of video categories with one row per category, each row holding up to three videos
 * and a link to the full list. markInitialized connects a pull-to-refresh list to
 * VideoCategoryAdapter, shows any disk-cached response at once, then fetches fresh data; every
 * pull fetches again. A fetched CampusVideoDto is split into four lists in a fixed order and
 * cached under the request address, so the next start can show it before the network answers. Only
 * Category.CAMPUS is supported, and any other category throws in each switch.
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
import com.daldavel.guoxue.api.dto.CampusVideoDto;
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.business.home.common.VideoListModule.VideoCategory;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**视频分类
 */
public class VideoCategoryModule extends Module {


    /**
     * Bound by VideoCategoryModule$$ViewInjector. markInitialized dereferences it, so binding must
     * happen first.
     */
    PullToRefreshListView listView;


    private VideoCategoryAdapter adapter;

    public VideoCategoryModule(Context context, Category category) {
        super(context, category);
    }

    /**
     * The order matters. The adapter must exist before loadCachedData feeds it. Cached rows show
     * first, then setRefreshing shows the spinner and loadData asks the server, whose callback
     * stops the spinner in onFinish.
     */
    @Override
    public void markInitialized() {
        super.markInitialized();

        adapter = new VideoCategoryAdapter(context, category);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(category);
            }
        });


        loadCachedData(category);

        //开始刷新
        listView.setRefreshing();

        loadData(category);
    }

    /**
     * The request address serves as the cache key, so loadCache and saveCache must use the same
     * string.
     */
    private void saveCache(String url, CampusVideoDto dto) {
        DiskLruCacheUtil.put(context, url, dto);
    }

    /**
     * Returns null when nothing is cached, so the caller keeps the adapter's placeholder rows. The
     * four lists are added in the same order as in fetchCampusVideos and as the adapter's icons:
     * kindergarten, primary, high school, university.
     */
    private List<List<VideoDto>> loadCache(String url) {
        CampusVideoDto dto = DiskLruCacheUtil.get(context, url, CampusVideoDto.class);
        List<List<VideoDto>> items = null;
        if (dto != null) {
            items = new ArrayList<>();
            items.add(dto.getKindergardenVideo());
            items.add(dto.getPrimarySchoolVideo());
            items.add(dto.getHighSchoolVideo());
            items.add(dto.getUniversityVideo());
        }

        return items;
    }


    /**
     * Also runs on every pull-to-refresh, and a non-CAMPUS category throws there as well.
     */
    private void loadData(Category category) {
        switch (category) {
            case CAMPUS:
                fetchCampusVideos();
                break;
            default:
                throw new IllegalArgumentException("不支持的类型");
        }
    }

    private void loadCachedData(Category category) {
        switch (category) {
            case CAMPUS:
                String url = "http://www.app-server.example/app/school/schoolVideo";
                List<List<VideoDto>> items = loadCache(url);
                // Skipped when the cache is empty, which leaves four null rows that each show the
                // empty view.
                if (items != null)
                    adapter.setItems(items);
                break;
            default:
                throw new IllegalArgumentException("不支持的类型");
        }
    }

    private void fetchCampusVideos() {

        getAPIs().getCampusVideo(new APICallback2<CampusVideoDto>(context) {
            @Override
            public void onFinish() {
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String session, List<CampusVideoDto> list) {
                // Only the first element of the response list is used. Its four groups become the
                // four rows and replace whatever the cache showed, and the same dto is then
                // written to the cache.
                CampusVideoDto dto = list.get(0);
                List<List<VideoDto>> items = new ArrayList<List<VideoDto>>();
                items.add(dto.getKindergardenVideo());
                items.add(dto.getPrimarySchoolVideo());
                items.add(dto.getHighSchoolVideo());
                items.add(dto.getUniversityVideo());

                //设置列表
                adapter.setItems(items);

                //保存至缓存
                saveCache("http://www.app-server.example/app/school/schoolVideo", dto);
            }

            @Override
            protected Class<CampusVideoDto> getEntityClass() {
                return CampusVideoDto.class;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.module_video_category;
    }

    public static class VideoCategoryAdapter extends CBaseAdapter<List<VideoDto>> {


        /**
         * icons and videoCategories are parallel arrays indexed by row position. Their length,
         * four for CAMPUS, fixes the row count and the list size that setItems accepts.
         */
        private final int[] icons;
        private final VideoCategory[] videoCategories;
        private final Category category;

        public VideoCategoryAdapter(Context context, Category category) {
            super(context);
            this.category = category;
            icons = getIcons(category);
            videoCategories = getVideoCategories(category);

            // Four null placeholders let getView run before any data arrives, and each null row
            // shows the empty view.
            items = Arrays.asList(null, null, null, null);

        }


        private int[] getIcons(Category category) {

            int[] icons;
            switch (category) {
                case CAMPUS:
                    icons = new int[]{
                            R.drawable.cate_icon_kingdergarden, R.drawable.cate_icon_primary,
                            R.drawable.cate_icon_highschool, R.drawable.cate_icon_university
                    };
                    break;
                default:
                    throw new IllegalArgumentException("不支持的类型");
            }
            return icons;

        }

        private VideoCategory[] getVideoCategories(Category category) {
            switch (category) {
                case CAMPUS:
                    return new VideoCategory[]{VideoCategory.KINGDERGARDEN,
                            VideoCategory.PRIMARY_SCHOOL, VideoCategory.HIGH_SCHOOL, VideoCategory.UNIVERSITY};
                default:
                    throw new IllegalArgumentException("不支持的类型");
            }
        }

        @Override
        public void setItems(List<List<VideoDto>> items) {

            // Rejects any list whose size differs from the icon count, so a row position never
            // indexes past icons or videoCategories.
            if (items.size() != icons.length)
                throw new IllegalArgumentException("数据长度不一致");

            super.setItems(items);
        }

        /**
         * Rows are replaced as a whole through setItems. Appending pages is not supported and
         * throws.
         */
        @Override
        public void updateItems(List<List<VideoDto>> items, boolean isNext) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getCount() {
            // Counts from icons, not from items, so there are four rows even before data arrives.
            return icons.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // A new row inflates its layout and stores its holder in the tag, while a recycled
                // row reuses that holder. Every view state set below must therefore be set again
                // for each position, or the previous row's data would show.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_video_category, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final List<VideoDto> videos = items.get(position);


            // The row's icon is drawn to the left of the category text.
            holder.categoryView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
            // The tag carries this row's VideoCategory to the click handler, which reads it from
            // the view rather than from position.
            holder.moreView.setTag(videoCategories[position]);
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty row ignores the tap, so the full list opens only when the
                    // row has at least one video.
                    if (videos != null && videos.size() > 0)
                        //跳转到视频列表
                        new Navigator(context).toVideoList(category,(VideoCategory) v.getTag());
                }
            });


            //显示至多3个视频
            if (videos != null && videos.size() > 0) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.emptyView.setVisibility(View.GONE);

                // All three slots start INVISIBLE, which keeps their space. A recycled row that
                // had three videos therefore does not show stale slots when this row has fewer.
                holder.video1Layout.setVisibility(View.INVISIBLE);
                holder.video2Layout.setVisibility(View.INVISIBLE);
                holder.video3Layout.setVisibility(View.INVISIBLE);

                // The cases fall through on purpose. Three videos fill slot 3 and then slot 2; two
                // videos fill slot 2; both then fill slot 1 after the switch. One video fills only
                // slot 1. More than three show their first three.
                switch (Math.min(videos.size(), 3)) {
                    case 1:
                        break;
                    case 3:
                        final VideoDto video3 = videos.get(2);
                        holder.video3Layout.setVisibility(View.VISIBLE);
                        holder.video3Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (video3 != null)
                                    new Navigator(context).toVideoDetail(video3);
                            }
                        });
                        // Without a picture the slot is cleared instead of loaded, so a recycled
                        // view does not keep an earlier row's image. Slots 2 and 1 follow the same
                        // rule.
                        if (video3.getImgPath() != null && video3.getImgPath().size() >= 1) {
                            Glide.with(context).load(video3.getImgPath().get(0)).placeholder(R.drawable.bg_default).error(R.drawable.bg_default).centerCrop().into(holder.video3Pic);
                        } else {
                            Glide.clear(holder.video3Pic);
                        }
                        holder.video3Title.setText(video3.getTitle());

                    case 2:
                        final VideoDto video2 = videos.get(1);
                        holder.video2Layout.setVisibility(View.VISIBLE);
                        holder.video2Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (video2 != null)
                                    new Navigator(context).toVideoDetail(video2);
                            }
                        });
                        if (video2.getImgPath() != null && video2.getImgPath().size() >= 1) {
                            Glide.with(context).load(video2.getImgPath().get(0)).placeholder(R.drawable.bg_default).error(R.drawable.bg_default).centerCrop().into(holder.video2Pic);
                        } else {
                            Glide.clear(holder.video2Pic);
                        }
                        holder.video2Title.setText(video2.getTitle());

                        break;
                    default:
                        return convertView;
                }

                // Reached for one, two or three videos, and slot 1 shows the first video in each
                // case.
                final VideoDto video = videos.get(0);
                holder.video1Layout.setVisibility(View.VISIBLE);
                holder.video1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (video != null)
                            new Navigator(context).toVideoDetail(video);
                    }
                });
                if (video.getImgPath() != null && video.getImgPath().size() >= 1) {
                    Logger.logInfo("图片路径：" + video.getImgPath().get(0));
                    Glide.with(context).load(video.getImgPath().get(0)).placeholder(R.drawable.bg_default).error(R.drawable.bg_default).centerCrop().into(holder.video1Pic);
                } else {
                    Glide.clear(holder.video1Pic);
                }
                holder.video1Title.setText(video.getTitle());
            } else {
                // A null or empty list hides the whole content panel and shows the empty text
                // instead.
                holder.contentLayout.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.VISIBLE);
            }


            return convertView;
        }


        /**
         * The fields are package-private so that the generated injector can assign them.
         */
        public static class ViewHolder extends BaseViewHolder {

            /**
             * 类别图标
             */
            TextView categoryView;

            /**
             * 点击查看更多视频
             */
            TextView moreView;

            /**
             * 内容面板
             */
            View contentLayout;

            /**
             * Text shown in place of contentLayout when the row has no videos.
             */
            TextView emptyView;

            View video1Layout;

            ImageView video1Pic;

            TextView video1Title;

            View video2Layout;

            ImageView video2Pic;

            TextView video2Title;

            View video3Layout;

            ImageView video3Pic;

            TextView video3Title;


            /**
             * 容器布局
             */
            ViewGroup containerLayout;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
