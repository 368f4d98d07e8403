/*
 * Shows a paged, pull-to-refresh list of articles for one Category, optionally narrowed by an
 * ArticleCategory label. Once the module is initialized, the cached first page for the list URL is
 * shown at once and a fresh page 1 is requested. Pulling down reloads page 1 and pulling up
 * requests the next page. A single loading flag keeps one request in flight, and pageIndex counts
 * the non-empty pages received. ArticleListAdapter renders the rows and is also used by the search
 * dialog.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;

import java.util.List;

public class ArticleListModule extends Module implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Number of non-empty pages received so far. Each request asks for pageIndex + 1, so 0 means
     * page 1 comes next.
     */
    private int pageIndex = 0;
    /**
     * True while a request is in flight. loadData returns early until onFinish clears it, so
     * overlapping pull gestures cannot interleave pages.
     */
    private boolean loading=false;
    /**
     * Package-visible so the view injector can assign it. It must be bound before markInitialized
     * runs.
     */
    PullToRefreshListView listView;
    private ArticleListAdapter adapter;
    /**
     * Field initializers run after the super constructor returns, so this reads the category field
     * as it stands then. An unlisted category throws and aborts construction. The URL is also the
     * disk-cache key.
     */
    private String listUrl = buildListUrl(category);
    private ArticleCategory articleCategory;
    /**
     * The label of articleCategory is sent with each request and placed before each row's date.
     */
    public ArticleListModule(final Context context, Category category,ArticleCategory articleCategory) {
        super(context, category);
        this.articleCategory=articleCategory;
    }

    /**
     * Uses NONE, whose null label is passed to the API and leaves rows showing only the date.
     */
    public ArticleListModule(Context context, Category category) {
        this(context,category,ArticleCategory.NONE);
    }

    /**
     * Maps each of the five handled categories to its list endpoint. Any other value throws
     * IllegalArgumentException.
     */
    private String buildListUrl(Category category) {
        String url;
        switch (category) {
            case CITIZEN:
                url = "http://www.classics-app.example/app/publics/pbArticleList";
                break;
            case SCIENCE:
                url = "http://www.classics-app.example/app/academic/adArticleList";
                break;
            case CAMPUS:
                url = "http://www.classics-app.example/app/school/schoolArticleList";
                break;
            case ENTREPRENEUR:
                url = "http://www.classics-app.example/app/enterpriser/epArticleList";
                break;
            case SERVANTS:
                url = "http://www.classics-app.example/app/servant/svArticleList";
                break;
            default:
                throw new IllegalArgumentException("不合法的Category");
        }
        return url;
    }


    /**
     * Each constant returns its display label. The label is sent to the server and shown before
     * the date. NONE returns null, so every caller of getLabel must handle null.
     */
    public static enum ArticleCategory {
        KINGDERGARDEN{

            @Override
            public String getLabel() {
                return "幼儿园";
            }
        },
        PRIMARY_SCHOOL{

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
        OFFICE {
            @Override
            public String getLabel() {
                return "为官之道";
            }
        },
        LEADER {
            @Override
            public String getLabel() {
                return "领导人与国学";
            }
        },
        DIALOGUE {
            @Override
            public String getLabel() {
                return "名家对话录";
            }
        },
        CN_CULTURE {
            @Override
            public String getLabel() {
                return "国学风采";
            }
        },
        NONE {
            @Override
            public String getLabel() {
                return null;
            }
        };
        public abstract String getLabel();
    }

    /**
     * Order matters. The adapter must be created and attached before cached items are set, and the
     * cache is shown before the network refresh so the list is not empty while page 1 loads.
     * listView must already be bound.
     */
    @Override
    public void markInitialized() {
        super.markInitialized();
        adapter=new ArticleListAdapter(context,category,articleCategory);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        adapter.setItems(loadCache(listUrl));
        listView.setRefreshing();
        loadData(true);
    }
    private void saveCache(String listUrl, List<ArticleDto> items) {
        DiskLruCacheUtil.put(context,listUrl,items);
    }

    private List<ArticleDto> loadCache(String listUrl) {
       return DiskLruCacheUtil.getList(context,listUrl,ArticleDto.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_article_list;
    }

    /**
     * Only valid after markInitialized, because adapter is created there and is null before.
     */
    public void enableUniformPadding() {
        adapter.enableUniformPadding();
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
     * Worked example: the first load requests page 1, and a non-empty result makes pageIndex 1, so
     * a pull-up then asks for page 2. An empty page leaves pageIndex unchanged, so the next
     * pull-up asks for the same page again. A refresh resets to 0 before the request.
     */
    private void loadData(final boolean refresh) {
        if(loading)return;
        if (refresh)
            pageIndex = 0;
        loading=true;
        getAPIs().getArticle(listUrl, articleCategory.getLabel(), pageIndex + 1, new APICallback2<ArticleDto>(context) {
            @Override
            protected Class<ArticleDto> getEntityClass() {
                return ArticleDto.class;
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicator and clears the guard so the next pull can start a
                // request.
                listView.onRefreshComplete();
                loading=false;
            }

            @Override
            public void onSuccess(String session, List<ArticleDto> articleDtos) {
                // A null or empty page shows the all-loaded toast and does not advance pageIndex.
                if(articleDtos==null||articleDtos.size()==0){
                    showToast("已加载全部");
                }else{
                    pageIndex++;
                }
                // refresh is passed on so the adapter can tell a first page from a following one.
                adapter.updateItems(articleDtos, refresh);
                // Only refresh results are written, keyed by listUrl, so loadCache on the next
                // start shows the latest first page.
                if(refresh)
                saveCache(listUrl,articleDtos);

            }
        });
    }


    /**
     * Row renderer that keeps the category pair so a click opens the detail screen for the right
     * category.
     */
    public static class ArticleListAdapter extends CBaseAdapter<ArticleDto> {
        private final  Category category;
        private final ArticleCategory articleCategory;
        // when set, every item gets the top padding, including the first one
        private boolean headerHidden=false;
        /**
         * Optional view switched by notifyDataSetChanged. While it is null, nothing is switched.
         */
        private View headerView;
        public ArticleListAdapter(Context context,Category category,ArticleCategory articleCategory) {
            super(context);
            this.category = category;
            this.articleCategory=articleCategory;
        }

        public void enableUniformPadding() {
            headerHidden=true;
        }

        public void setHeaderView(View headerView){
            this.headerView=headerView;
        }

        @Override
        public void notifyDataSetChanged() {
            // the header view is shown only while there are no items
            if(headerView !=null){
                if(items==null||items.size()==0){
                    visible(headerView);
                }else{
                    gone(headerView);
                }
            }
            super.notifyDataSetChanged();
        }
        /**
         * Recycled rows keep their holder in the view tag, so each field below is set on every
         * call; otherwise a row would show an earlier item's data.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_article_list, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            final ArticleDto article = items.get(position);
            // Example with default_margin at 8dp: without uniform padding, row 0 gets no top
            // padding and every later row gets 8dp. With uniform padding, all rows get 8dp.
            // Padding is set in every branch because a recycled row keeps its last padding.
            if(!headerHidden){
                if (position == 0) {
                    vh.itemView.setPadding(0, 0, 0, 0);
                } else {
                    int padding = (int) context.getResources().getDimension(R.dimen.default_margin);
                    vh.itemView.setPadding(0, padding ,0,0);
                }
            }else{
                int padding= (int) context.getResources().getDimension(R.dimen.default_margin);
                vh.itemView.setPadding(0, padding,0,0);
            }
            // A new listener on each bind captures this position's article, so a recycled row
            // opens the item it currently shows.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator(context).toArticleDetail(category,articleCategory,article.getId(),article);
                }
            });
            vh.titleView.setText(article.getTitle());
            vh.summaryView.setText(article.getContent());
            // The label and a space come first only when a label exists. PRIMARY_SCHOOL gives its
            // label, a space, then the time. NONE gives only the time.
            vh.categoryDateView.setText((articleCategory.getLabel()==null?"":articleCategory.getLabel()+" ")+article.getCreateTime());
            vh.watchView.setText(article.getWatchNum());
            vh.commentView.setText(article.getCommentNum());
            vh.likeView.setText(article.getLikeNum());
            return convertView;
        }


        /**
         * The matching view injector fills these fields by id.
         */
        public static class ViewHolder extends CBaseAdapter.BaseViewHolder {
            TextView titleView;
            TextView summaryView;
            TextView categoryDateView;
            TextView watchView;
            TextView commentView;
            TextView likeView;

            public ViewHolder(View v) {
                super(v);
            }
        }
    }
}
