/*
 * Lists the signed-in user's current test items and opens the related screens. onCreate sets up
 * the adapter with its empty view and loads the list. After that, each TestMsg on the EventBus,
 * such as the one posted after a test is saved, reloads it. A missing login at any load shows a
 * toast and goes to the login screen.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.TestMsg;
import com.daldavel.guoxue.util.exception.UnloginException;

import de.greenrobot.event.EventBus;

import java.util.List;

@SuppressWarnings("unused")
public class TestingActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, TestingActivity.class);
    }

    View emptyView;
    ListView list;
    private PTestItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_testing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PTestItemAdapter(this);
        list.setAdapter(adapter);
        // The adapter switches to emptyView when it holds no items, including after the error case
        // below clears it.
        adapter.setEmptyView(emptyView);
        try {
            loadTestItems();
        } catch (UnloginException e) {
            showToast("未登录，请登录后再操作");
            navigator.toLogin();
        }
        // Registration comes after the first load; it lasts until onDestroy, where the activity is
        // unregistered.
        EventBus.getDefault().register(this);
    }

    void onBackClick() {
        finish();
    }

    void openHistory() {
        navigator.toTestHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void openExplanation() {
        navigator.toAssessmentDescription();
    }

    void openAddTest() {
        navigator.toTestItemSelect();
    }

    /**
     * EventBus calls this for each posted TestMsg, and it fetches the whole list again.
     */
    public void onEvent(TestMsg msg) {
        try {
            loadTestItems();
        } catch (UnloginException e) {
            showToast("未登录，请登录后再操作");
            navigator.toLogin();
        }
    }

    public void loadTestItems() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        getAPIs().getMyHabitList(Integer.valueOf(user.getId()), new APICallback2<PTestItemDto>(this) {

            @Override
            public void onSuccess(String session, List<PTestItemDto> entity) {
                adapter.setItems(entity);
            }

            @Override
            protected Class<PTestItemDto> getEntityClass() {
                return PTestItemDto.class;
            }

            @Override
            public void processError(CodeDto codeDto) {
                switch (codeDto.getCode()) {
                    // This code clears the list so the empty view shows. Every other code goes to
                    // the default error handling.
                    case 52055:
                        adapter.setItems(null);
                        break;
                    default:
                        super.processError(codeDto);
                        break;
                }
            }
        });
    }
}
