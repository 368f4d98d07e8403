/*
 * Shows the test items of one type in a pull-to-refresh list. The type is read from the arguments
 * set by newInstance. Items are loaded once when the activity is created and again on each pull.
 * The adapter marks items whose ids are in the server's selected set as added. It offers an add
 * button for the rest, which asks for confirmation and then calls saveHabits. On success the id
 * joins the added set, the rows redraw and a TestMsg is posted. A missing login toasts, stops the
 * refresh indicator and navigates to login.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.api.dto.TestItemsDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.BaseV4Fragment;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.event.TestMsg;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 待添加测试项
 */
public class TestItemFragment extends BaseV4Fragment {

  /**
   * Stores the type's value under "test_type", which onActivityCreated reads back as the query
   * type.
   */
  static Fragment newInstance(TestType type) {
    Fragment fragment = new TestItemFragment();
    Bundle args = new Bundle();
    args.putString("test_type", type.getValue());
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Filled by TestItemFragment$$ViewInjector and must be set before onActivityCreated uses them.
   */
  View noneView;
  PullToRefreshListView listView;

  private TestItemAdapter adapter;
  private String testType;

  @Override protected int getLayoutId() {
    return R.layout.fragment_test_item;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle args = getArguments();
    // Without arguments the personality value is used; with arguments but no "test_type" key,
    // getString yields null.
    testType = args == null ? TestType.PERSONALITY.getValue() : args.getString("test_type");
    adapter = new TestItemAdapter(getActivity());
    listView.setAdapter(adapter);
    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
          loadTests();
        } catch (UnloginException e) {
          // No request was sent, so no onFinish will clear the refresh indicator; it is cleared
          // here instead.
          listView.onRefreshComplete();
          showToast("尚未登录，请登录后再操作");
          navigator.toLogin();
        }
      }
    });
    // spacer header at the top of the list
    View header = new View(getActivity());
    // The header height comes from a dimension resource, cast to int, which drops any fractional
    // pixels.
    header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.common_space_lv4)));
    // The local listView shadows the field; this.listView refers to the pull-to-refresh wrapper
    // and the local to its inner ListView.
    ListView listView = this.listView.getRefreshableView();
    listView.setFooterDividersEnabled(false);
    listView.setHeaderDividersEnabled(false);
    listView.addHeaderView(header);
    // Shows the refresh indicator for the first load; the callback's onFinish hides it.
    this.listView.setRefreshing();
    try {
      loadTests();
    } catch (UnloginException e) {
      this.listView.onRefreshComplete();
      showToast("尚未登录，请登录后再操作");
      navigator.toLogin();
    }
  }

  private void loadTests() throws UnloginException {
    UserDto user = AccountManager.getInstance().getUser(getActivity());
    getAPIs().getTestItems(Integer.valueOf(user.getId()), testType, new APICallback<TestItemsDto>(getActivity()) {
      @Override public void onFinish() {
        // Runs after both success and error, so the pull-to-refresh indicator never stays on after
        // a completed request.
        listView.onRefreshComplete();
      }

      @Override public void onSuccess(String session, TestItemsDto result) {
        adapter.setItems(result.getItems(), result.getSelectedItems());
      }

      @Override public void processError(CodeDto code) {
        // Code 52055 gets its own toast; every other code falls back to the base class's error
        // handling.
        switch (code.getCode()) {
          case 52055:
            showToast("没有考核项目");
            break;
          default:
            super.processError(code);
        }
      }

      @Override protected Class<TestItemsDto> getEntityClass() {
        return TestItemsDto.class;
      }
    });
  }

  public static class TestItemAdapter extends CBaseAdapter<TestItemsDto.TestItemDto> {

    /**
     * Ids already added for the user; null until setItems or a first successful add, and a null
     * set counts as none added.
     */
    private Set<String> addedIds;

    public TestItemAdapter(Context context) {
      super(context);
    }

    /**
     * Replaces the added set reference instead of merging, so ids from an earlier load are
     * dropped.
     */
    public void setItems(List<TestItemsDto.TestItemDto> items, Set<String> addedIds) {
      super.setItems(items);
      this.addedIds = addedIds;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      final ViewHolder holder;
      // Rows are recycled through convertView, so each branch below must reset enabled state, text
      // and listener left over from the previous item.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_test_item, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else holder = (ViewHolder) convertView.getTag();
      final TestItemsDto.TestItemDto item = items.get(position);
      holder.nameView.setText(item.getName());
      if (addedIds != null && addedIds.contains(item.getId())) {
        holder.addedView.setEnabled(false);
        holder.addedView.setText("已添加");
        // Clearing the listener stops a recycled row from keeping an add action for an item that
        // is already added.
        holder.addedView.setOnClickListener(null);
      } else {
        holder.addedView.setEnabled(true);
        holder.addedView.setText("添加");
        holder.addedView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            final MAlertDialog dialog = new MAlertDialog(context);
            dialog.setTitle("确定添加该考核项目吗")
                .setSecondButton("取消", new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    dialog.dismiss();
                  }
                })
                .setFirstButton("确定", new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    try {
                      List<String> ids = new ArrayList<>();
                      // addTests takes a list, so the single id is wrapped; ids "7" becomes the
                      // JSON body ["7"].
                      ids.add(item.getId());
                      addTests(ids);
                    } catch (UnloginException e) {
                      showToast("未登录，请登录后再操作");
                      new Navigator(context).toLogin();
                    }
                    dialog.dismiss();
                  }
                });
            dialog.show();
          }
        });
      }
      return convertView;
    }

    /**
     * Serializes the ids to a JSON array string and sends it with the numeric user id. getUser may
     * throw UnloginException before any request is made.
     */
    public void addTests(final List<String> ids) throws UnloginException {
      UserDto user = AccountManager.getInstance().getUser(context);
      String json = JSON.toJSONString(ids);
      Logger.logError("添加的考核项目："+json);
      getAPIs().saveHabits(Integer.valueOf(user.getId()), json, new APICallback<BlankDto>(context) {
        @Override public void onStart() {
          showLoading("添加中...");
        }

        @Override public void onFinish() {
          dismissLoading();
        }

        @Override public void onSuccess(String session, BlankDto result) {
          // The set is created lazily if no load has set it. Duplicates are ignored by the
          // HashSet, and notifyDataSetChanged redraws the rows so the new ids show as added.
          if (addedIds == null) addedIds = new HashSet<>();
          addedIds.addAll(ids);
          notifyDataSetChanged();
          EventBus.getDefault().post(new TestMsg());
        }

        @Override protected Class<BlankDto> getEntityClass() {
          return BlankDto.class;
        }
      });
    }

    public static class ViewHolder extends BaseViewHolder {

      TextView nameView;
      TextView addedView;

      public ViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  /**
   * Each constant supplies the string sent as the test type to getTestItems and stored in the
   * fragment arguments.
   */
  public enum TestType {
    PERSONALITY {
      @Override public String getValue() {
        return "人格";
      }
    }, HABIT {
      @Override public String getValue() {
        return "习惯";
      }
    };

    public abstract String getValue();
  }
}
