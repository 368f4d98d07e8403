/*
 * First step of password recovery: the user enters an account, and the next button requests a
 * recovery code for it through sendForgetPasswordCode. The button stays disabled while the trimmed
 * input is empty. When the request succeeds, navigator.toFAuthCode is called with that same
 * account; otherwise the page stays open.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.RegisterDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

public class ForgetPwdActivity extends BaseActivity {

    EditText accountInput;
    Button nextButton;

    /**
     * 构建启动本页面的 Intent
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ForgetPwdActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // accountWatcher is set by a field initializer, so it already exists when onCreate runs,
        // even though it is declared further down.
        accountInput.addTextChangedListener(accountWatcher);
        // The watcher reacts only to edits, so the starting disabled state is set here.
        nextButton.setEnabled(false);
    }

    void onBackClick() {
        finish();
    }

    private TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            String account = accountInput.getText().toString().trim();
            if (DataMatcher.isEmpty(account)) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    };

    void sendAuthCode() {
        // The account is final so the callback can capture it. The same trimmed text sent to the
        // API is the one passed to the next page.
        final String account = accountInput.getText().toString().trim();
        showLoading("发送验证码...");
        getAPIs().sendForgetPasswordCode(account,
                new APICallback2<RegisterDto>(this) {

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String session, List<RegisterDto> datas) {
                        // Navigation happens only in onSuccess, so a failed request leaves the
                        // user on this page to try again.
                        navigator.toFAuthCode(account);
                    }

                    @Override
                    protected Class<RegisterDto> getEntityClass() {
                        return RegisterDto.class;
                    }
                });
    }
}
