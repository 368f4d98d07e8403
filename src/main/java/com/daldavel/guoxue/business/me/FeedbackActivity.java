/*
 * Sends a free-text feedback message for the logged-in user. A send tap runs validateInput, which
 * shows a toast and stops on empty trimmed text. submitFeedback then gets the user from
 * AccountManager and calls sendFeedback with the user's id. An UnloginException from that lookup
 * sends the user to login instead. On success the input is cleared and the page finishes.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

public class FeedbackActivity extends BaseActivity {
    EditText feedbackInput;
    View sendButton;

    public static Intent newIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing beyond the base setup. The send view has no watcher to control its enabled
        // state, so empty input is caught on click by validateInput.
        super.onCreate(savedInstanceState);
    }

    void onBackClick() {
        finish();
    }

    void onSendClick() {
        if (validateInput()) {
            try {
                submitFeedback();
            } catch (UnloginException e) {
                showToast("尚未登录，请登录后再反馈");
                navigator.toLogin();
            }
        }
    }

    /**
     * 检验输入
     */
    private boolean validateInput() {
        boolean isValid = true;
        String content = feedbackInput.getText().toString().trim();
        if (DataMatcher.isEmpty(content)) {
            showToast("反馈意见不能为空");
            isValid = false;
        }
        return isValid;
    }

    private void submitFeedback() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        String content = feedbackInput.getText().toString().trim();
        // The id goes through Integer.valueOf before the call. The content is read and trimmed
        // again, matching what validateInput checked.
        getAPIs().sendFeedback(Integer.valueOf(user.getId()), content,
                new APICallback<BlankDto>(this) {

                    @Override
                    public void onStart() {
                        // Unlike the other pages here, the loading dialog is shown in the
                        // callback's onStart rather than before the request call.
                        showLoading("发送中...");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String session, BlankDto data) {
                        showToast("反馈成功，感觉您对示例网站的支持");
                        clearInput();
                        finish();
                    }

                    @Override
                    protected Class<BlankDto> getEntityClass() {
                        return BlankDto.class;
                    }
                });
    }

    private void clearInput() {
        feedbackInput.setText("");
    }
}
