/*
 * Lists the logged-in user's past test records. onCreate attaches an adapter that is given the
 * empty placeholder, then requests the record list by user id. The response replaces the adapter's
 * items. When no user is logged in, the UnloginException from the account lookup shows a toast and
 * sends the user to the login screen.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.List;

public class TestHistoryActivity extends BaseActivity {
    View emptyView;
    ListView listView;

    public static Intent newIntent(Context context) {
        return new Intent(context, TestHistoryActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_history;
    }

    private TestHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TestHistoryAdapter(this);
        // The empty view and the adapter are attached before the request starts, so the list is in
        // place when onSuccess fills it.
        adapter.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        try {
            loadTestHistory();
        } catch (UnloginException e) {
            showToast("尚未登录，请登录后再操作");
            navigator.toLogin();
        }
    }

    void onBackClick() {
        finish();
    }

    void onExplanationClick() {
        navigator.toAssessmentDescription();
    }

    private void loadTestHistory() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        // The stored id is converted with Integer.valueOf because getMyRecordList takes an int.
        int userId = Integer.valueOf(user.getId());
        getAPIs().getMyRecordList(userId, new APICallback2<PTestItemDto>(this) {
            @Override
            public void onStart() {
                // Unlike the other screens, loading is shown from onStart rather than just before
                // the call. It is hidden again in onFinish.
                TestHistoryActivity.this.showLoading("正在加载...");
            }
            @Override
            public void onFinish() {
                TestHistoryActivity.this.dismissLoading();
            }
            @Override
            public void onSuccess(String session, List<PTestItemDto> response) {
                // setItems receives the whole response list in one call.
                adapter.setItems(response);
            }
            @Override
            protected Class<PTestItemDto> getEntityClass() {
                return PTestItemDto.class;
            }
        });
    }
}
