/*
 * Sets the password for a phone number during registration: newIntent puts the phone in the
 * intent, onCreate reads it back, and the finish button submits it with the entered password. The
 * button stays disabled until both fields hold non-blank text, re-checked after every edit of
 * either field. A click checks length and equality locally before the request; success sends the
 * user to the login screen, and onFinish dismisses the loading dialog.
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
import com.daldavel.guoxue.api.dto.PasswordDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

/**
 * 注册时 设置密码 页面
 */
public class PasswordActivity extends BaseActivity {

    /**
     * The "phone" extra key must match the one readPhone reads.
     */
    public static Intent newIntent(Context context, String phone) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }

    EditText mVPwd;
    EditText mVConfirmPwd;
    Button mVFinish;

    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readPhone();
        addListeners();
    }

    private void readPhone() {
        phone = getIntent().getStringExtra("phone");
    }


    private void addListeners() {
        mVPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read on each change so editing either one re-evaluates the pair;
                // trimming means input of only spaces keeps the button disabled.
                String password = mVPwd.getText().toString().trim();
                String confirmPassword = mVConfirmPwd.getText().toString().trim();
                if (!DataMatcher.isEmpty(password) && !DataMatcher.isEmpty(confirmPassword))
                    mVFinish.setEnabled(true);
                else
                    mVFinish.setEnabled(false);
            }
        });

        // Same check as the first watcher, so the order in which the user fills the fields does
        // not matter.
        mVConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mVPwd.getText().toString().trim();
                String confirmPassword = mVConfirmPwd.getText().toString().trim();
                if (!DataMatcher.isEmpty(password) && !DataMatcher.isEmpty(confirmPassword))
                    mVFinish.setEnabled(true);
                else
                    mVFinish.setEnabled(false);
            }
        });
        // Set after the watchers are attached because no text change has fired yet, so the button
        // starts disabled with both fields empty.
        mVFinish.setEnabled(false);

    }


    void onBackClick() {
        finish();
    }

    void onFinishClick() {

        String pwd = mVPwd.getText().toString().trim();
        String confirmPwd = mVConfirmPwd.getText().toString().trim();

        // Length is checked on the trimmed text, so leading and trailing spaces neither count nor
        // get submitted; the equality check runs only once the length passes.
        if (!DataMatcher.isLengthInRange(pwd, 6, 20)) {
            showToast("密码长度应在6到20位之间");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            showToast("两次输入的密码不一致");
            return;
        }

        register();
    }

    private void register() {
        showLoading("正在提交...");
        // The password is read again and trimmed the same way rather than passed from
        // onFinishClick, so it is the value that passed both checks unless the field changed in
        // between.
        String password = mVPwd.getText().toString().trim();
        getAPIs().registerWithPassword(phone, password, new APICallback2<PasswordDto>(this) {
            @Override
            protected Class<PasswordDto> getEntityClass() {
                return PasswordDto.class;
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<PasswordDto> items) {
                showToast("注册成功，请登录");
                navigator.toLogin();
            }

        });

    }

}
