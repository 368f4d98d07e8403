/*
 * Shows the campus exchange page as a pull-to-refresh list with four fixed rows (kindergarten,
 * primary, high school, university), each previewing one post of that level. On initialization it
 * registers with EventBus, fills the adapter from the disk cache, then starts a network load. A
 * successful load keeps the first post of each level's list, passes the four entries to the
 * adapter and writes them back to the cache under the request URL. Any InteractMsg event repeats
 * the load, and onDestroy unregisters. Only CAMPUS is handled; any other category throws
 * IllegalArgumentException.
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
import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.CampusInteractDto;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.InteractMsg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 交流园地类型页面
 */
public class InteractCategoryModule extends Module {
  /**
   * Not assigned in this class but used from markInitialized on; setRefreshing shows the spinner
   * and onRefreshComplete in the API callback hides it.
   */
  PullToRefreshListView mList;

  private InteractCategoryAdapter adapter;

  @Override public int getLayoutId() {
    return R.layout.module_interact_category;
  }

  public InteractCategoryModule(Context context, Category category) {
    super(context, category);
  }

  /**
   * Registers for events, wires the adapter and pull listener, shows cached rows, then starts a
   * network load, so cached data stays visible until the request returns and replaces it.
   */
  @Override public void markInitialized() {
    super.markInitialized();

    EventBus.getDefault().register(this);
    adapter = new InteractCategoryAdapter(context, category);
    mList.setAdapter(adapter);
    mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadByCategory(category);
      }
    });
    // Cache is read first so the list is not blank while waiting; a null cache leaves the
    // adapter's four placeholder nulls in place.
    loadCachedData(category);
    mList.setRefreshing();
    loadByCategory(category);
  }

  /**
   * EventBus delivers each posted InteractMsg here; it triggers the same spinner and reload as a
   * user pull.
   */
  public void onEvent(InteractMsg msg) {
    mList.setRefreshing();
    loadByCategory(category);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Only CAMPUS has a loader; any other category throws, so this module only works when created
   * with CAMPUS.
   */
  private void loadByCategory(Category category) {
    switch (category) {
      case CAMPUS:
        loadCampusInteracts();
        return;
      default:
        throw new IllegalArgumentException("不支持的类型");
    }
  }

  private void loadCachedData(Category category) {
    List<InteractDto> interactDtos;
    switch (category) {
      case CAMPUS:
        interactDtos = loadCache("http://www.app-server.example/app/school/schoolInteract");
        break;
      default:
        throw new IllegalArgumentException("不支持的类型");
    }
    // The cached list was saved by onSuccess with exactly four entries, which is the size setItems
    // demands.
    if (interactDtos != null) adapter.setItems(interactDtos);
  }

  /**
   * The request URL doubles as the cache key, so saveCache and loadCache must be given the same
   * string.
   */
  private void saveCache(String url, List<InteractDto> data) {
    DiskLruCacheUtil.put(context, url, data);
  }

  private List<InteractDto> loadCache(String url) {
    return DiskLruCacheUtil.getList(context, url, InteractDto.class);
  }

  private void loadCampusInteracts() {
    getAPIs().getCampusInteract(new APICallback2<CampusInteractDto>(context) {
      @Override public void onFinish() {
        mList.onRefreshComplete();
      }

      @Override public void onSuccess(String session, List<CampusInteractDto> data) {
        // Only the first CampusInteractDto is read; each level list is reduced to its first post,
        // in the order the adapter's icon and category arrays expect. For example, an empty
        // primary school list yields [k, null, h, u], and the second row shows its empty view.
        CampusInteractDto campusInteractDto = data.get(0);
        List<InteractDto> interactDtos = new ArrayList<>();
        interactDtos.add(firstOrNull(campusInteractDto.getKindergardenInteract()));
        interactDtos.add(firstOrNull(campusInteractDto.getPrimarySchoolInteract()));
        interactDtos.add(firstOrNull(campusInteractDto.getHighSchoolInteract()));
        interactDtos.add(firstOrNull(campusInteractDto.getUniversityInteract()));
        adapter.setItems(interactDtos);
        saveCache("http://www.app-server.example/app/school/schoolInteract", interactDtos);
      }

      @Override protected Class<CampusInteractDto> getEntityClass() {
        return CampusInteractDto.class;
      }
    });
  }

  /**
   * Returns null for an empty list; null is the adapter's marker for a level with no post.
   */
  private InteractDto firstOrNull(List<InteractDto> interactDtos) {
    return interactDtos.size() >= 1 ? interactDtos.get(0) : null;
  }

  /**
   * One row per school level: the row count comes from the icon array (4 for CAMPUS), not from the
   * items, and items may contain nulls.
   */
  public static class InteractCategoryAdapter extends CBaseAdapter<InteractDto> {
    private final Category category;
    private final int[] iconIds;
    private final InteractListModule.InteractCategory[] categories;

    /**
     * Icons and level categories are built in the same order, and items start as a fixed-size list
     * of four nulls so every row shows its empty state before data arrives.
     */
    public InteractCategoryAdapter(Context context, Category category) {
      super(context);
      this.category = category;
      this.iconIds = getIconIds(category);
      this.categories = getCategories(category);
      // 没有数据
      items = Arrays.asList(new InteractDto[]{null, null, null, null});
    }

    private int[] getIconIds(Category category) {
      switch (category) {
        case CAMPUS:
          return new int[]{
              R.drawable.cate_icon_kingdergarden, R.drawable.cate_icon_primary,
              R.drawable.cate_icon_highschool, R.drawable.cate_icon_university
          };
        default:
          throw new IllegalArgumentException("不支持的类型");
      }
    }

    private InteractListModule.InteractCategory[] getCategories(Category category) {
      switch (category) {
        case CAMPUS:
          return new InteractListModule.InteractCategory[]{
              InteractListModule.InteractCategory.KINGDERGARDEN,
              InteractListModule.InteractCategory.PRIMARY_SCHOOL,
              InteractListModule.InteractCategory.HIGH_SCHOOL,
              InteractListModule.InteractCategory.UNIVERSITY
          };
        default:
          throw new IllegalArgumentException("不支持的类型");
      }
    }

    /**
     * Rejects any list whose size differs from the icon count, because getView indexes items,
     * iconIds and categories with the same position.
     */
    @Override public void setItems(List<InteractDto> items) {
      if (items.size() != iconIds.length) throw new IllegalArgumentException("数据长度不一致");
      super.setItems(items);
    }

    /**
     * Appending is not allowed: the row count is fixed, so data can only be replaced as a whole
     * through setItems.
     */
    @Override public void updateItems(List<InteractDto> items, boolean refresh) {
      throw new UnsupportedOperationException();
    }

    @Override public int getCount() {
      return iconIds.length;
    }

    @Override public View getView(int position, View convertView, ViewGroup group) {
      ViewHolder holder;
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_interact_category, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      final InteractDto item = items.get(position);

      holder.vCategory.setCompoundDrawablesWithIntrinsicBounds(iconIds[position], 0, 0, 0);
      holder.vContainer.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Taps on a row with no post do nothing; the "more" link below still works since it
          // depends only on position.
          if (item != null) new Navigator(context).toExchangeDetail(category, item);
        }
      });

      // The level is kept in the view's tag and read back on click, so a recycled view opens the
      // list for its current row.
      holder.vMore.setTag(categories[position]);
      holder.vMore.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          new Navigator(context).toInteractList(category, (InteractListModule.InteractCategory) v.getTag());
        }
      });
      if (item != null) {
        holder.container.setVisibility(View.VISIBLE);
        holder.no.setVisibility(View.GONE);

        holder.title.setText(item.getTitle());
        holder.summary.setText(item.getContent());

        // 显示图片
        if (item.getImgPath() == null || item.getImgPath().size() == 0)
          gone(holder.imgContainer);
        else {
          // The first size thumbnails load image URLs and the rest are hidden with their listeners
          // cleared, so a recycled row cannot open another post's gallery. For example, 3 paths
          // show img0 to img2 and hide img3 to img8.
          visible(holder.imgContainer);
          holder.imgContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
            }
          });
          int size = item.getImgPath().size();
          for (int i = 0; i < holder.imageViews.length; i++) {
            if (i < size) {
              visible(holder.imageViews[i]);
              // The loop index is copied into a final so the click opens the gallery at this
              // image; the gallery gets every path of the post, even beyond the nine thumbnails.
              final int index = i;
              Glide.with(context).load(item.getImgPath().get(i)).into(holder.imageViews[i]);
              holder.imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                  String[] images = item.getImgPath().toArray(
                      new String[item.getImgPath().size()]);
                  new Navigator(context).toGallery(images, index);
                }
              });
            } else {
              gone(holder.imageViews[i]);
              holder.imageViews[i].setOnClickListener(null);
            }
          }
        }
        holder.date.setText(item.getCreateTime());
        holder.watch.setText(item.getWatchNum());
        holder.comment.setText(item.getCommentNum());
        holder.like.setText(item.getLikeNum());
      } else {
        // A level with no post hides the content block and shows the "no" view instead.
        holder.container.setVisibility(View.GONE);
        holder.no.setVisibility(View.VISIBLE);
      }
      return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {
      TextView vCategory;
      TextView vMore;

      TextView title;
      TextView summary;
      ImageView img0;
      ImageView img1;
      ImageView img2;
      ImageView img3;
      ImageView img4;
      ImageView img5;
      ImageView img6;
      ImageView img7;
      ImageView img8;
      // filled after the views were injected by the super constructor
      ImageView[] imageViews = new ImageView[]{
          img0, img1, img2, img3, img4, img5, img6, img7, img8
      };
      ViewGroup imgContainer;

      View container;
      TextView date;
      TextView watch;
      TextView comment;
      TextView like;
      TextView no;

      public ViewHolder(View rootView) {
        super(rootView);
      }

      ViewGroup vContainer;
    }
  }
}
