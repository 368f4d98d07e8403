/*
 * Final step of password recovery: takes the phone and the verification code from the intent and
 * collects a new password twice. Both inputs share one rule for the finish button: it is enabled
 * only when neither trimmed field is empty. submitPassword checks the length and then equality
 * locally. Only after both pass does resetPassword send phone, password and code through
 * changePassword. On success it shows a toast and calls navigator.toLogin, and onFinish dismisses
 * the loading dialog.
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

public class FPasswordActivity extends BaseActivity {

    EditText passwordInput;
    EditText confirmPasswordInput;
    Button finishButton;

    /* 电话 */
    private String phone;
    /* 验证码 */
    private String authCode;

    /**
     * The keys phone and auth_code must match readIntent; a missing extra leaves the matching
     * field null.
     */
    public static Intent newIntent(Context context, String phone, String authCode) {
        Intent intent = new Intent(context, FPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("auth_code", authCode);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initListeners();
    }

    private void readIntent() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        authCode = intent.getStringExtra("auth_code");
    }

    private void initListeners() {
        // Both watchers read both fields because typing in either one can change whether the pair
        // is complete. For example, filling only passwordInput keeps the button disabled.
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String pwd = passwordInput.getText().toString().trim();
                String confirmPwd = confirmPasswordInput.getText()
                        .toString().trim();
                if (DataMatcher.isEmpty(pwd) || DataMatcher.isEmpty(confirmPwd)) {
                    finishButton.setEnabled(false);
                } else {
                    finishButton.setEnabled(true);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String pwd = passwordInput.getText().toString().trim();
                String confirmPwd = confirmPasswordInput.getText()
                        .toString().trim();
                if (DataMatcher.isEmpty(pwd) || DataMatcher.isEmpty(confirmPwd)) {
                    finishButton.setEnabled(false);
                } else {
                    finishButton.setEnabled(true);
                }
            }
        });
        // The watchers fire only on edits, so nothing else sets the initial disabled state.
        finishButton.setEnabled(false);
    }

    void onBackClick() {
        finish();
    }

    void submitPassword() {
        String pwd = passwordInput.getText().toString().trim();
        String confirmPwd = confirmPasswordInput.getText().toString().trim();
        // Length is checked on the trimmed text before equality, so "abc" typed twice gets the
        // length message even though the two entries match.
        if (!DataMatcher.isLengthInRange(pwd, 6, 20)) {
            showToast("密码长度应在6到20位之间");
            return;
        }
        // Example: "abc123" and "abc124" pass the length check but stop here with the mismatch
        // toast.
        if (!pwd.equals(confirmPwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        resetPassword();
    }

    private void resetPassword() {
        showLoading("正在提交...");
        // The trimmed password is read again from the field. It equals what submitPassword checked
        // because this call follows immediately on the same thread.
        String pwd = passwordInput.getText().toString().trim();
        // The argument order is phone, password, code, unlike the intent order of phone then code.
        getAPIs().changePassword(phone, pwd, authCode,
                new APICallback2<PasswordDto>(this) {
                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String session, List<PasswordDto> datas) {
                        showToast("重置密码成功");
                        navigator.toLogin();
                    }

                    @Override
                    protected Class<PasswordDto> getEntityClass() {
                        return PasswordDto.class;
                    }
                });
    }
}
