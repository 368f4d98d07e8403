/*
 * Shows the current user's volunteer signup status and lets them start an application. onCreate
 * registers with the default EventBus and asks the server for the user's status. The numeric
 * status in the reply sets the button's text and enabled state. Tapping the button sends signed-in
 * users to the volunteer form and everyone else to login. When the form later posts a
 * VolunteerMsg, onEvent switches the button to its pending state; registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.IsVolunteerDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.VolunteerMsg;
import com.daldavel.guoxue.util.exception.UnloginException;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SignupActivity extends BaseActivity {
    Button mVVolunteer;

    public static Intent createIntent(Context context) {
        return new Intent(context, SignupActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        loadVolunteerStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this when a VolunteerMsg is posted, which VolunteerInfoActivity does after a
     * successful submission. It sets the same disabled pending state as status 0.
     */
    public void onEvent(VolunteerMsg msg) {
        mVVolunteer.setEnabled(false);
        mVVolunteer.setText("审核中");
    }

    private void loadVolunteerStatus() {
        showLoading("查询中...");
        UserDto user = null;
        try {
            user = AccountManager.getInstance().getUser(this);
        } catch (UnloginException e) {
            e.printStackTrace();
        }
        // A user who is not signed in is queried as uid -1. Otherwise the stored string id is
        // parsed, e.g. "42" becomes 42.
        int uid = user == null ? -1 : Integer.valueOf(user.getId());
        Logger.logError("义工状态查询之用户ID：" + uid);
        getAPIs().checkVolunteer(uid, new APICallback2<IsVolunteerDto>(this) {
            @Override
            protected Class<IsVolunteerDto> getEntityClass() {
                return IsVolunteerDto.class;
            }

            @Override
            public void onSuccess(String session, List<IsVolunteerDto> data) {
                // Only the first entry of the reply is read. Statuses 0 to 2 (pending, accepted,
                // rejected) disable the button, and 3 enables it for signing up. Status 4 means
                // the server sees no login, so it prompts and opens login. Any other value leaves
                // the button as it was.
                switch (data.get(0).getStatus()) {
                    case 0://审核中
                        mVVolunteer.setEnabled(false);
                        mVVolunteer.setText("审核中");
                        break;
                    case 1://报名成功
                        mVVolunteer.setEnabled(false);
                        mVVolunteer.setText("报名成功");
                        break;
                    case 2://审核未通过
                        mVVolunteer.setEnabled(false);
                        mVVolunteer.setText("审核未通过");
                        break;
                    case 3:
                        mVVolunteer.setEnabled(true);
                        mVVolunteer.setText("国学考试报名");
                        break;
                    case 4:// 未登录
                        mVVolunteer.setEnabled(true);
                        showToast("请先登录");
                        navigator.toLogin();
                        mVVolunteer.setText("国学考试报名");
                        break;
                }
            }


            @Override
            public void onFinish() {
                // Hides the indicator that showLoading put up at the start of the query.
                dismissLoading();
            }
        });
    }

    void onBackClick() {
        finish();
    }

    void onVolunteerClick() {
        try {
            // The result is not used; the call only checks login. getUser throws UnloginException
            // when no one is signed in, which diverts to login instead of the form.
            AccountManager.getInstance().getUser(this);
            navigator.toVolunteerInfo();
        } catch (UnloginException e) {
            navigator.toLogin();
        }
    }
}
