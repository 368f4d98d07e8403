/*
 * Shows one test item's questions for its current stage and week as checkable rows and saves the
 * choices. onCreate reads the PTestItemDto extra, fills the header, and loads the current result
 * into a TestedAdapter. Leaving by the back view or the system back key goes through submitOrExit.
 * That sends the selection only when it differs from what was loaded. After a successful save the
 * screen posts a TestMsg on the EventBus and closes.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.api.dto.TestingDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.TestMsg;
import com.daldavel.guoxue.util.exception.UnloginException;

import de.greenrobot.event.EventBus;

@SuppressWarnings("unused")
public class TestedActivity extends BaseActivity {
    /**
     * The item is passed as a Serializable extra under "test_item", the same key onCreate reads it
     * back with.
     */
    public static Intent newIntent(Context context, PTestItemDto testItem) {
        Intent intent = new Intent(context, TestedActivity.class);
        intent.putExtra("test_item", testItem);
        return intent;
    }

    private PTestItemDto testItem;
    TextView title;
    TextView stage;
    ListView list;

    private TestedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tested;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testItem = (PTestItemDto) getIntent().getSerializableExtra("test_item");
        title.setText(testItem.getName());
        // The stage string is shown as its numeral and also as a 1-based count out of four. With
        // stage "2" and week "5", the header reads "第三阶段（3/4）星期五". Integer.valueOf throws if the
        // stage is not numeric.
        stage.setText(String.format("第%s阶段（%d/4）星期%s", stageToChinese(testItem.getStage()), Integer.valueOf(testItem.getStage()) + 1, weekToChinese(testItem.getWeek())));
        adapter = new TestedAdapter(this);
        list.setAdapter(adapter);
        try {
            loadTestItems();
        } catch (UnloginException e) {
            showToast("未登录，请登录后再操作");
            navigator.toLogin();
        }
    }

    /**
     * Maps stage "0"/"1"/"2" to "一"/"二"/"三"; any other value, including null, gives "四".
     */
    private String stageToChinese(String value) {
        return "0".equals(value) ? "一" : "1".equals(value) ? "二" : "2".equals(value) ? "三" : "四";
    }

    /**
     * Maps week "1".."6" to "一".."六"; any other value, including null, falls through to "日"
     * (Sunday).
     */
    private String weekToChinese(String value) {
        return "1".equals(value) ? "一" :
                "2".equals(value) ? "二" :
                        "3".equals(value) ? "三" :
                                "4".equals(value) ? "四" :
                                        "5".equals(value) ? "五" :
                                                "6".equals(value) ? "六" : "日";
    }

    /**
     * True only for the last stage on Sunday. Because of the fallbacks above, this also holds for
     * a stage outside "0".."2" paired with a week outside "1".."6".
     */
    private boolean isFinalStage() {
        return "四".equals(stageToChinese(testItem.getStage())) && "日".equals(weekToChinese(testItem.getWeek()));
    }

    void onBackClick() {
        submitOrExit();
    }

    void openHistory() {
        navigator.toTestRecord(testItem);
    }

    /**
     * The system back key takes the same path as the on-screen back view, so changed choices are
     * saved before the screen closes.
     */
    @Override
    public void onBackPressed() {
        submitOrExit();
    }

    private void loadTestItems() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        // Requests the saved options for this user, item, habit and stage. getUser throws
        // UnloginException, which the caller turns into a login prompt.
        getAPIs().getTestingResult(Integer.valueOf(user.getId()), Integer.valueOf(testItem.getId()), Integer.valueOf(testItem.getHabitId()), Integer.valueOf(testItem.getStage()), new APICallback<TestingDto>(this) {
            @Override
            public void onStart() {
                showLoading("正在加载...");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, TestingDto entity) {
                // Hands the adapter the questions, the already selected ids and the save id. The
                // save id is sent back on submit.
                adapter.setItems(entity.getItems(), entity.getSelectedIds(), entity.getSaveId());
            }

            @Override
            protected Class<TestingDto> getEntityClass() {
                return TestingDto.class;
            }
        });
    }

    private void submitTest() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        // The selection goes as a JSON string ("" when empty). The save id goes as -1 when none
        // was loaded.
        getAPIs().saveHabitOptions(Integer.valueOf(user.getId()), Integer.valueOf(testItem.getId()), Integer.valueOf(testItem.getStage()), adapter.getSelectedIdsJson(), adapter.getSaveIdValue(), new APICallback<BlankDto>(this) {
            @Override
            public void onStart() {
                showLoading("提交中");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, BlankDto entity) {
                // The toast differs on the final stage and week only; both paths then notify
                // listeners and close.
                if (isFinalStage()) {
                    showToast("此考核已完成，可到 已完成的考核 下查看详情");
                } else {
                    showToast("提交成功");
                }
                // TestMsg tells the list screen to reload its items after a save.
                EventBus.getDefault().post(new TestMsg());
                finish();
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
    }


    /**
     * Saves only when the selection differs from the loaded one; otherwise it closes at once
     * without a request.
     */
    private void submitOrExit() {
        if (adapter.hasChanges()) {
            try {
                submitTest();
            } catch (UnloginException e) {
                showToast("未登录，请登录后再操作");
                navigator.toLogin();
            }
        } else {
            finish();
        }
    }
}
