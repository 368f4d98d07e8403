/*
 * Shows four fixed category rows for the CAMPUS or SERVANTS category. Each row holds the newest
 * article of one sub-category, an icon and a "more" link. `markInitialized` builds the adapter,
 * wires pull-to-refresh, fills the rows from the disk cache and then fetches fresh data. The
 * response is one home DTO, which is flattened into a four-element list in a fixed order that
 * matches the adapter's icon and sub-category arrays index by index. The list is then cached under
 * the endpoint URL. Any other category throws IllegalArgumentException, whether in loading, in the
 * cache read or in the adapter's constructor.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.api.dto.CampusArticleDto;
import com.daldavel.guoxue.api.dto.ServantArticleDto;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 体统学院(servant)和书院(campus)之上各自还有4个文章列表
 * 二级目录，里面包括职务公示、领导活动、会员对话、中华文化
 */
public class ArticleCategoryModule extends Module {
    /**
     * The injector fills this field, and it must be bound before `markInitialized` runs.
     */
    PullToRefreshListView   listView;
    private ArticleCategoryAdapter adapter;

    public ArticleCategoryModule(Context context, Module.Category category) {
        super(context, category);
    }

    @Override public void markInitialized() {
        super.markInitialized();
        // The adapter must exist before `loadCachedArticles`, because that method calls `setItems`
        // on it.
        adapter = new ArticleCategoryAdapter(context, category);
        listView.setAdapter(adapter);
        // Each pull-down refetches the whole four-row list; there is no paging.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadArticles(category);
            }
        });
        // Cached rows appear first, then the refresh indicator shows while the network load runs.
        // The callback's `onFinish` hides the indicator again.
        loadCachedArticles(category);
        listView.setRefreshing();
        loadArticles(category);
    }

    private void loadArticles(Category category) {
        switch (category) {
            case CAMPUS:
                loadCampusArticles();
                break;
            case SERVANTS:
                loadServantArticles();
                break;
            default:
                throw new IllegalArgumentException("不支持的类型");
        }
    }

    private void loadCachedArticles(Category category) {
        switch (category) {
            case CAMPUS:
                List<ArticleDto> campusArticles = readCachedArticles("http://www.26guoxue.com/app/school/schoolArticle");
                // On a cache miss, the adapter keeps its initial four nulls, so every row shows
                // the "no article" placeholder.
                if (campusArticles != null) {
                    adapter.setItems(campusArticles);
                }
                break;
            case SERVANTS:
                List<ArticleDto> servantArticles = readCachedArticles(
                        "http://www.26guoxue.com/app/servant/svArticleHomeList");
                if (servantArticles != null) {
                    adapter.setItems(servantArticles);
                }
                break;
            default:
                throw new IllegalArgumentException("不支持的类型");
        }
    }

    /**
     * The URL is used as the cache key, and it must match the key that `loadCachedArticles` reads
     * for the same category.
     */
    private void cacheArticles(String url, List<ArticleDto> items) {
        DiskLruCacheUtil.put(context, url, items);
    }

    private List<ArticleDto> readCachedArticles(String url) {
        return DiskLruCacheUtil.getList(context, url, ArticleDto.class);
    }

    private void loadCampusArticles() {
        getAPIs().getCampusArticle(new APICallback2<CampusArticleDto>(context) {
            @Override public void onFinish() {
                listView.onRefreshComplete();
            }

            @Override protected Class<CampusArticleDto> getEntityClass() {
                return CampusArticleDto.class;
            }

            @Override public void onSuccess(String session, List<CampusArticleDto> dtos) {
                // Only the first DTO in the response is used.
                CampusArticleDto home = dtos.get(0);
                List<ArticleDto> items = new ArrayList<>();
                // An empty sub-list becomes a null slot, which keeps the list at four entries. The
                // order kindergarten, primary, high school, university must match the icon and
                // sub-category arrays.
                items.add(home.getKindergardenArticle().size() >= 1 ? home.getKindergardenArticle().get(0) : null);
                items.add(home.getPrimarySchoolArticle().size() >= 1 ? home.getPrimarySchoolArticle().get(0) : null);
                items.add(home.getHighSchoolArticle().size() >= 1 ? home.getHighSchoolArticle().get(0) : null);
                items.add(home.getUniversityArticle().size() >= 1 ? home.getUniversityArticle().get(0) : null);
                // The list always has four entries here, so the adapter's size check passes.
                adapter.setItems(items);
                cacheArticles("http://www.26guoxue.com/app/school/schoolArticle", items);
            }
        });
    }

    private void loadServantArticles() {
        getAPIs().getServantArticle(new APICallback2<ServantArticleDto>(context) {

            @Override public void onFinish() {
                listView.onRefreshComplete();
            }

            @Override protected Class<ServantArticleDto> getEntityClass() {
                return ServantArticleDto.class;
            }

            @Override public void onSuccess(String session, List<ServantArticleDto> dtos) {
                ServantArticleDto home = dtos.get(0);
                List<ArticleDto> items = new ArrayList<>();
                // These four getters fill the slots in the order office, leader, dialogue,
                // culture, which matches the servant icon and sub-category arrays.
                items.add(home.getOfficalArticle());
                items.add(home.getLeaderArticle());
                items.add(home.getDialogueArticle());
                items.add(home.getCultureArticle());
                adapter.setItems(items);
                cacheArticles("http://www.26guoxue.com/app/servant/svArticleHomeList", items);
            }
        });
    }



    @Override public int getLayoutId() {
        return R.layout.module_article_category;
    }

    /**
     * This only sets the adapter's expanded flag, and the new padding applies as rows are next
     * bound.
     */
    public void refresh() {
        adapter.setExpanded();
    }

    public static class ArticleCategoryAdapter extends CBaseAdapter<ArticleDto> {
        /**
         * While false, the first row has no top padding; once set, all rows share the same top
         * padding. Nothing resets it to false.
         */
        private       boolean                    expanded = false;
        private final Category                   category;
        /**
         * `iconIds` and `categories` are parallel arrays indexed by row position. Their shared
         * length of four sets the row count and the required size of the item list.
         */
        private final int[]                      iconIds;
        private final ArticleListModule.ArticleCategory[] categories;

        public ArticleCategoryAdapter(Context context, Category category) {
            super(context);
            this.category = category;
            iconIds = getIconIds(category);
            categories = getCategories(category);
            // Starts with four null slots, so all four rows can be bound before any data arrives,
            // each showing its placeholder.
            items = Arrays.asList(new ArticleDto[]{null, null, null, null});
        }

        /**
         * 控制padding，扩展listview时padding为一定值，收缩时首行padding=0，其他为一定值。
         */
        public void setExpanded() {
            expanded = true;
        }

        private int[] getIconIds(Category category) {
            switch (category) {
                case CAMPUS:
                    return new int[]{R.drawable.cate_icon_kingdergarden, R.drawable.cate_icon_primary, R.drawable.cate_icon_highschool, R.drawable.cate_icon_university};
                case SERVANTS:
                    return new int[]{R.drawable.ic_servants_office, R.drawable.ic_servants_leader, R.drawable.ic_servants_dialogue, R.drawable.ic_servants_culture};
                default:
                    throw new IllegalArgumentException("不支持的类型");
            }
        }

        private ArticleListModule.ArticleCategory[] getCategories(Category category) {
            switch (category) {
                case CAMPUS:
                    return new ArticleListModule.ArticleCategory[]{ArticleListModule.ArticleCategory.KINGDERGARDEN, ArticleListModule.ArticleCategory.PRIMARY_SCHOOL,ArticleListModule.ArticleCategory
                            .HIGH_SCHOOL, ArticleListModule.ArticleCategory.UNIVERSITY};
                case SERVANTS:
                    return new ArticleListModule.ArticleCategory[]{ArticleListModule.ArticleCategory.OFFICE, ArticleListModule.ArticleCategory.LEADER,ArticleListModule.ArticleCategory
                            .DIALOGUE, ArticleListModule.ArticleCategory.CN_CULTURE};
                default:
                    throw new IllegalArgumentException("不支持的类型");
            }
        }


        /**
         * Enforces the four-entry invariant that position-based indexing depends on; for example,
         * a list of three entries throws.
         */
        @Override public void setItems(List<ArticleDto> items) {
            if (items.size() != iconIds.length) {
                throw new IllegalArgumentException("数据长度不一致");
            }
            super.setItems(items);
        }

        /**
         * Appending pages does not fit a fixed set of four rows, so data can only be replaced as a
         * whole through `setItems`.
         */
        @Override public void updateItems(List<ArticleDto> items, boolean isRefresh) {
            throw new UnsupportedOperationException();
        }

        /**
         * The count comes from the icon array, not from the items, so it stays at four even while
         * every slot is null.
         */
        @Override public int getCount() {
            return iconIds.length;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_article_category, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ArticleDto article = items.get(position);

            // Trace: when not expanded, position 0 gets a top padding of 0 and positions 1 to 3
            // get the `common_space_lv4` dimension. When expanded, every position gets that
            // dimension.
            if (!expanded) {
                if (position == 0) {
                    holder.itemView.setPadding(0, 0, 0, 0);
                } else {
                    holder.itemView.setPadding(0, (int) context.getResources().getDimension(R.dimen.common_space_lv4), 0, 0);
                }
            } else {
                holder.itemView.setPadding(0, (int) context.getResources().getDimension(R.dimen.common_space_lv4), 0, 0);
            }

            // The icon is chosen by position, so the row order must match the order of the icon
            // array.
            holder.categoryText.setCompoundDrawablesWithIntrinsicBounds(iconIds[position], 0, 0, 0);
            holder.containerGroup.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // When the slot is null, the row's clicks do nothing.
                    if (article != null) {
                        // Opens the detail screen with the module category, this row's
                        // sub-category, and the article's id and object.
                        new Navigator(context).toArticleDetail(ArticleCategoryModule.ArticleCategoryAdapter.this.category, categories[position], article.getId(), article);
                    }
                }
            });

            holder.moreText.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // The "more" link opens the full article list for this row's sub-category, and
                    // only when the row has an article.
                    if (article != null) {
                        new Navigator(context).toArticleList(ArticleCategoryModule.ArticleCategoryAdapter.this.category, categories[position]);
                    }
                }
            });

            // A row with an article shows its content and hides the placeholder, and the `else`
            // branch does the reverse. Both branches set visibility on every bind, because the
            // view may be recycled from a row in the other state.
            if (article != null) {
                holder.contentContainer.setVisibility(View.VISIBLE);
                holder.emptyText.setVisibility(View.GONE);
                holder.titleText.setText(article.getTitle());
                holder.summaryText.setText(article.getContent());
                holder.dateText.setText(article.getCreateTime());
                holder.watchText.setText(article.getWatchNum());
                holder.commentText.setText(article.getCommentNum());
                holder.likeText.setText(article.getLikeNum());
            } else {
                holder.contentContainer.setVisibility(View.GONE);
                holder.emptyText.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * The injector fills the fields of this holder.
         */
        public static class ViewHolder extends BaseViewHolder {
            ViewGroup containerGroup;
            TextView  categoryText;
            TextView          moreText;
            View              contentContainer;
            TextView          titleText;
            TextView          summaryText;
            TextView          dateText;
            TextView          watchText;
            TextView          commentText;
            TextView          likeText;
            TextView          emptyText;

            public ViewHolder(View itemView) {
                super(itemView);
            }

        }
    }
}
