/*
 * Lists the user's test records as swipeable rows, building each row once per data change and
 * caching it by position. In a row, the right view asks for confirmation and then deletes the
 * record through the API. The left view asks for confirmation and then restarts it, and the center
 * view opens the record screen. A successful delete or restart removes the item locally and calls
 * notifyDataSetChanged. That call toggles the optional empty view and drops the row cache. It also
 * posts a TestMsg on the default EventBus so subscribers elsewhere can refresh.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.event.TestMsg;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;
import com.daldavel.guoxue.widget.MSwipeLayout;

import de.greenrobot.event.EventBus;

public class TestHistoryAdapter extends CBaseAdapter<PTestItemDto> {

  /**
   * Position-to-row map that getView uses in place of convertView, so a row keeps its listeners
   * until the next data change.
   */
  private SparseArray<View> viewCache = new SparseArray<>();
  private View emptyView;

  public TestHistoryAdapter(Context context) {
    super(context);
  }

  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
  }

  @Override public void notifyDataSetChanged() {
    if (emptyView != null) {
      // A null item list counts as empty, so the empty view shows before any items are set.
      if (items == null || items.size() == 0) visible(emptyView);
      else gone(emptyView);
    }
    // Rows are cached by position, so after a removal they would be stale: with items A, B, C and
    // B deleted, position 1 would still return B's row. Replacing the cache forces every row to be
    // rebuilt.
    viewCache = new SparseArray<>();
    super.notifyDataSetChanged();
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // The recycled convertView passed in is discarded; only a cached row for this position is
    // reused.
    convertView = viewCache.get(position);
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_test_history, null);
      ViewHolder holder = new ViewHolder(convertView);
      convertView.setTag(holder);
      final PTestItemDto item = items.get(position);
      holder.itemName.setText(item.getName() + "（4/4阶段）");
      // The listeners capture this row's item, so each action applies to the item the row was
      // built for.
      holder.swipeLayout.setOnViewsClickListener(new MSwipeLayout.OnViewsClickListener() {
        @Override public void onRightViewClick(View targetView) {
          final MAlertDialog dialog = new MAlertDialog(context);
          dialog.setTitle("确定删除该测试吗")
              .setSecondButton("取消", new View.OnClickListener() {
                @Override public void onClick(View v) {
                  dialog.dismiss();
                }
              })
              .setFirstButton("确定", new View.OnClickListener() {
                @Override public void onClick(View v) {
                  try {
                    // getUser can throw UnloginException before any request is sent; in that case
                    // only a toast is shown, and the dialog is dismissed either way.
                    deleteTest(item);
                  } catch (UnloginException e) {
                    showToast("未登录");
                  }
                  dialog.dismiss();
                }
              });
          dialog.show();
        }

        @Override public void onLeftViewClick(View targetView) {
          final MAlertDialog dialog = new MAlertDialog(context);
          dialog.setTitle("确定重新开始该测试吗")
              .setSecondButton("取消", new View.OnClickListener() {
                @Override public void onClick(View v) {
                  dialog.dismiss();
                }
              })
              .setFirstButton("确定", new View.OnClickListener() {
                @Override public void onClick(View v) {
                  try {
                    restartTest(item);
                  } catch (UnloginException e) {
                    showToast("未登录");
                  }
                  dialog.dismiss();
                }
              });
          dialog.show();
        }

        @Override public void onCenterViewClick(View targetView) {
          new Navigator(context).toTestRecord(item);
        }
      });
    }
    return convertView;
  }

  /**
   * Both ids go through Integer.valueOf, so a non-numeric user or item id throws
   * NumberFormatException rather than sending the request.
   */
  private void deleteTest(final PTestItemDto item) throws UnloginException {
    UserDto user = AccountManager.getInstance().getUser(context);
    getAPIs().deleteMyRecord(Integer.valueOf(user.getId()), Integer.valueOf(item.getId()), new APICallback<BlankDto>(context) {
      @Override public void onStart() {
        showLoading("删除中...");
      }

      @Override public void onFinish() {
        dismissLoading();
      }

      @Override public void onSuccess(String session, BlankDto result) {
        // The item is removed by equality from the shared list, and notifyDataSetChanged then
        // rebuilds the rows and updates the empty view.
        items.remove(item);
        notifyDataSetChanged();
        EventBus.getDefault().post(new TestMsg());
      }

      @Override protected Class<BlankDto> getEntityClass() {
        return BlankDto.class;
      }
    });
  }

  /**
   * Follows the same steps as deleteTest but calls resetMyHabit; on success the item is also taken
   * out of this list.
   */
  private void restartTest(final PTestItemDto item) throws UnloginException {
    UserDto user = AccountManager.getInstance().getUser(context);
    getAPIs().resetMyHabit(Integer.valueOf(user.getId()), Integer.valueOf(item.getId()), new APICallback<BlankDto>(context) {
      @Override public void onStart() {
        showLoading("重新开始...");
      }

      @Override public void onFinish() {
        dismissLoading();
      }

      @Override public void onSuccess(String session, BlankDto result) {
        items.remove(item);
        notifyDataSetChanged();
        EventBus.getDefault().post(new TestMsg());
      }

      @Override protected Class<BlankDto> getEntityClass() {
        return BlankDto.class;
      }
    });
  }

  /**
   * The fields are filled by the matching ViewInjector; restartButton and deleteButton are bound
   * but not read in getView.
   */
  public static class ViewHolder extends BaseViewHolder {

    MSwipeLayout swipeLayout;
    View restartButton;
    View deleteButton;
    TextView itemName;

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
