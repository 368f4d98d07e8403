/*
 * Shows the history of one test item, passed in as a serializable intent extra. The item's name is
 * set as the title, and its detail list is requested by user id and the item's habit id. Each
 * detail's records are regrouped into a SparseArray keyed by stage index before the list is passed
 * to the expandable list's adapter.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.HistoryDetailDto;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.List;
import java.util.Set;

public class TestRecordActivity extends BaseActivity {
  public static Intent createIntent(Context context, PTestItemDto item) {
    Intent intent = new Intent(context, TestRecordActivity.class);
    // The item is read back in onCreate with getSerializableExtra, so it must travel as a
    // Serializable under "test_item".
    intent.putExtra("test_item", item);
    return intent;
  }

  TextView titleView;
  ExpandableListView recordList;

  private TestRecordAdapter recordAdapter;
  private PTestItemDto testItem;

  @Override protected int getLayoutId() {
    return R.layout.activity_test_record;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity must be started through createIntent; without the extra, testItem is null and
    // the next line throws.
    testItem = (PTestItemDto) getIntent().getSerializableExtra("test_item");
    titleView.setText(testItem.getName());
    recordAdapter = new TestRecordAdapter(this);
    recordList.setAdapter(recordAdapter);
    try {
      loadRecords();
    } catch (UnloginException e) {
      showToast("未登录，请登录后再操作");
      navigator.toLogin();
    }
  }

  void onBackClick() {
    finish();
  }

  private void loadRecords() throws UnloginException {
    UserDto user = AccountManager.getInstance().getUser(this);
    // The query uses the item's habit id, not its own id.
    getAPIs().getHistoryDetail(Integer.valueOf(user.getId()), Integer.valueOf(testItem.getHabitId()), new APICallback2<HistoryDetailDto>(this) {
      @Override public void onStart() {
        showLoading("正在加载...");
      }

      @Override public void onFinish() {
        dismissLoading();
      }

      @Override public void onSuccess(String session, List<HistoryDetailDto> result) {
        if (result != null) for (HistoryDetailDto item: result
            ) {
          // Each record maps its stage index to its week set; a repeated stage keeps only the last
          // record's set.
          SparseArray<Set<String>> records = new SparseArray<>();
          if (item.getRecords() != null) for (HistoryDetailDto.TestRecordDto record: item.getRecords()) {
            records.put(stageIndex(record.getStage()), record.getWeek());
          }
          item.mRecords = records;
        }
        // A null result is passed to the adapter unchanged.
        recordAdapter.setGroups(result);
      }

      public int stageIndex(String value) {
        // Maps 一, 二, 三, 四 to 0 through 3; for example 三 gives 2, and any other value, including
        // null, gives -1.
        return "一".equals(value) ? 0 : "二".equals(value) ? 1 : "三".equals(value) ? 2 : "四".equals(value) ? 3 : -1;
      }

      @Override protected Class<HistoryDetailDto> getEntityClass() {
        return HistoryDetailDto.class;
      }
    });
  }
}
