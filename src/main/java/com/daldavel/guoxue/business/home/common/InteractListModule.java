/*
 * Shows a paged, pull-to-refresh list of interaction posts for one Category, optionally filtered
 * by a stage label. markInitialized binds the adapter, fills it from the disk cache, then starts a
 * refresh. Each load goes through loadData, which asks getInteractListByStage for page pageIndex +
 * 1 and guards against overlapping requests with the loading flag. A successful refresh replaces
 * the rows and overwrites the cache entry. An InteractMsg from EventBus triggers the same refresh.
 * InteractListAdapter binds each post's author, text, up to nine thumbnails and counters into a
 * recycled row.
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
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.InteractMsg;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 互动列表
 */
public class InteractListModule extends Module implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Assigned by InteractListModule$$ViewInjector; it must be bound before markInitialized runs.
     */
    PullToRefreshListView interactList;
    /**
     * Created in markInitialized, so refreshPadding fails if it is called earlier.
     */
    private InteractListAdapter adapter;
    /**
     * Number of pages loaded so far; a request asks for page pageIndex + 1, so after a refresh the
     * first request is page 1.
     */
    private int pageIndex = 0;
    /**
     * Set while a request is in flight; loadData ignores calls until onFinish clears it.
     */
    private boolean loading = false;//是否正在加载
    /**
     * Runs during construction, after the super constructor returns. getUrl throws for a category
     * with no endpoint, and this url with the interact type is also the disk cache key.
     */
    private String url = getUrl(category);
    /**
     * Sent as the stage parameter and appended to the cache key; it is null for
     * InteractCategory.NONE.
     */
    private String interactType;

    /**
     * The stage label is read from interactCategory here, so a null interactCategory throws.
     */
    public InteractListModule(Context context, Category category, InteractCategory interactCategory) {
        super(context, category);
        this.interactType = interactCategory.getLabel();
    }

    /**
     * Uses NONE, whose label is null, so no stage is selected.
     */
    public InteractListModule(Context context, Category category) {
        this(context, category, InteractCategory.NONE);
    }

    /**
     * Maps each of the five supported categories to its endpoint; any other value throws
     * IllegalArgumentException during construction.
     */
    private String getUrl(Category category) {
        String url;
        switch (category) {
            case SERVANTS:
                url = "http://www.classics-app.example/app/servant/svInteractList";
                break;
            case CAMPUS:
                url = "http://www.classics-app.example/app/school/schoolInteractList";
                break;
            case SCIENCE:
                url = "http://www.classics-app.example/app/academic/adInteractList";
                break;
            case ENTREPRENEUR:
                url = "http://www.classics-app.example/app/enterpriser/epInteractList";
                break;
            case CITIZEN:
                url = "http://www.classics-app.example/app/publics/pbInteractList";
                break;
            default:
                throw new IllegalArgumentException("不合法的Category");
        }
        return url;
    }


    @Override
    public void markInitialized() {
        super.markInitialized();
        // Registered here and unregistered in onDestroy, so InteractMsg events reach this module
        // only between the two.
        EventBus.getDefault().register(this);
        adapter = new InteractListAdapter(context, category);
        interactList.setAdapter(adapter);
        interactList.setOnRefreshListener(this);
        // The key is the endpoint plus "?stage=" plus the label; with NONE the null label is
        // concatenated as the text "null", giving one shared key for unfiltered lists.
        List<InteractDto> cacheItems = loadCache(url + "?stage=" + interactType);
        adapter.setItems(cacheItems);
        // Shows the refresh indicator; onFinish of the request started next calls
        // onRefreshComplete to hide it.
        interactList.setRefreshing();
        loadData(true);
    }

    private void saveCache(String url, List<InteractDto> items) {
        DiskLruCacheUtil.put(context, url, items);
    }

    private List<InteractDto> loadCache(final String url) {
        return DiskLruCacheUtil.getList(context, url, InteractDto.class);
    }

    /**
     * EventBus calls this when an InteractMsg is posted; it reloads from page 1 unless a request
     * is already running.
     */
    public void onEvent(InteractMsg msg) {
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_interact_list;
    }

    /**
     * 设置项目内容中要求的特定属性，间距
     */
    public void refreshPadding() {
        // Switches every row, including the first, to the common top padding; see getView.
        adapter.enableUniformPadding();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull down restarts from page 1 and replaces the rows.
        loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull up requests the next page and appends it.
        loadData(false);
    }

    /**
     * Example: after two successful pages pageIndex is 2; a pull up requests page 3 and raises it
     * to 3 on a non-empty result, while a pull down resets it to 0 and requests page 1.
     */
    private void loadData(final boolean refresh) {
        if (!loading) {
            if (refresh) {
                pageIndex = 0;
            }
            this.loading = true;
            getAPIs().getInteractListByStage(url, interactType, pageIndex + 1, new APICallback2<InteractDto>(context) {
                @Override
                protected Class<InteractDto> getEntityClass() {
                    return InteractDto.class;
                }

                @Override
                public void onFinish() {
                    // Runs for both outcomes of the request, so the indicator is hidden and
                    // loading cleared even when onSuccess is not called.
                    interactList.onRefreshComplete();
                    InteractListModule.this.loading = false;
                }

                @Override
                public void onSuccess(String session, List<InteractDto> items) {
                    // An empty or null page leaves pageIndex unchanged, so the next pull up asks
                    // for the same page again.
                    if (items == null || items.size() == 0) {
                        showToast("已加载全部");
                    } else {
                        pageIndex++;
                    }
                    // With refresh true the old rows are replaced by this page; otherwise the page
                    // is appended.
                    adapter.updateItems(items, refresh);
                    if (refresh) {
                        // Only refresh results are cached under the url and type, so the cache holds
                        // the first page.
                        saveCache(url + "?stage=" + interactType, items);
                    }
                }
            });
        }
    }

    /**
     * Each constant supplies the stage label sent with the request; NONE returns null.
     */
    public enum InteractCategory {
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

        public abstract String getLabel();
    }

    /**
     * Binds InteractDto rows; category is passed on to the detail screen when a row is tapped.
     */
    public static class InteractListAdapter extends CBaseAdapter<InteractDto> {
        private Category category;
        /**
         * False by default: the first row has no top padding and the rest get common_padding. Once
         * enableUniformPadding sets it, every row gets common_padding.
         */
        private boolean paddingReset = false;


        public InteractListAdapter(Context context, Category category) {
            super(context);
            this.category = category;
        }

        public void enableUniformPadding() {
            paddingReset = true;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Standard view recycling: a new row stores its holder as the tag, a reused row reads
            // it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_interact, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final InteractDto item = items.get(position);
            // Example: with paddingReset false, row 0 gets top padding 0 and row 1 gets
            // common_padding; with it true both get common_padding.
            if (!paddingReset) {
                if (position == 0) {
                    holder.itemView.setPadding(0, 0, 0, 0);
                } else {
                    holder.itemView.setPadding(0, (int) (context.getResources().getDimension(R.dimen.common_padding)), 0, 0);
                }
            } else {
                holder.itemView.setPadding(0, (int) (context.getResources().getDimension(R.dimen.common_padding)), 0, 0);
            }
            // Set on every bind so a recycled row opens the post it now shows, not the one it
            // showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator(context).toExchangeDetail(category, item);
                }
            });
            //加载头像
            if (!DataMatcher.isEmpty(item.getPortrait())) {
                Glide.with(context).load(item.getPortrait())
                        .error(R.mipmap.img_user_default_portrait)
                        .placeholder(R.mipmap.img_user_default_portrait)
                        .centerCrop()
                        .into(holder.portrait);
            } else {
                // Cancels any pending load into a recycled row's portrait so an earlier post's
                // image does not appear for a post without one.
                Glide.clear(holder.portrait);
            }
            //填充内容
            holder.name.setText(item.getCreaterName());
            holder.time.setText(item.getCreateTime());
            holder.title.setText(item.getTitle());
            holder.summary.setText(item.getContent());
            //填充图片或图片组
            if (item.getImgPath() != null && item.getImgPath().size() != 0) {
                visible(holder.imgContainer);
                // Gives the container its own click handler that does nothing, so a tap between
                // thumbnails does not count as a tap on the row.
                holder.imgContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //占位单击事件
                    }
                });
                int imgCount = item.getImgPath().size();
                // Fills the nine slots in order. Example: with 3 paths, slots 0 to 2 are shown and
                // loaded, and slots 3 to 8 are hidden with their listeners removed. Paths past the
                // ninth are not shown.
                for (int i = 0; i < holder.imgViews.length; i++) {
                    if (i < imgCount) {
                        visible(holder.imgViews[i]);
                        Glide.with(context).load(item.getImgPath().get(i)).centerCrop().into(holder.imgViews[i]);
                        // Copied into a final local so each listener opens the gallery at its own
                        // slot.
                        final int imageIndex = i;
                        holder.imgViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //图库
                                String[] images = item.getImgPath().toArray(new String[item.getImgPath().size()]);
                                new Navigator(context).toGallery(images, imageIndex);
                            }
                        });
                    } else {
                        gone(holder.imgViews[i]);
                        holder.imgViews[i].setOnClickListener(null);
                    }
                }
            } else {
                gone(holder.imgContainer);
            }
            //填充脚部数据
            holder.category.setText("");
            holder.watch.setText(item.getWatchNum());
            holder.comment.setText(item.getCommentNum());
            holder.like.setText(item.getLikeNum());
            //返回
            return convertView;
        }

        /**
         * Its fields are filled by
         * InteractListModule$InteractListAdapter$ViewHolder$$ViewInjector.
         */
        public static class ViewHolder extends BaseViewHolder {

            ImageView portrait;//头像
            TextView name;
            TextView time;
            TextView title;//标题
            TextView summary;//摘要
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

            /**
             * Built when the field initializers run, just after the BaseViewHolder constructor
             * returns, so it holds whatever img0 to img8 reference at that moment. getView reaches
             * the thumbnails only through this array.
             */
            ImageView[] imgViews = new ImageView[]{img0, img1, img2, img3, img4, img5, img6, img7, img8};
            TextView category;//分类
            TextView watch;
            TextView comment;

            TextView like;

            public ViewHolder(View convertView) {
                super(convertView);
            }
        }

    }
}
