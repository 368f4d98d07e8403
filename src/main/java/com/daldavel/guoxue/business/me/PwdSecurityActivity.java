/*
 * Changes the logged-in user's password. onFinishClick checks the three trimmed inputs locally and
 * only then calls submitNewPwd. submitNewPwd reads the fields again and sends the user id with the
 * old and new passwords. On success it stores the new password in the saved user and closes the
 * screen. Server codes 52055 and 52058 get their own toasts, and every other code goes to
 * APICallback's own processError.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

/**
 * 修改密码
 */
public class PwdSecurityActivity  extends BaseActivity{
    /**
     * Package-visible so the view injector in the same package can assign them.
     */
    EditText oldPwd;
    EditText newPwd;
    EditText confirmPwd;
    Button finishButton;

    public static Intent newIntent(Context context) {
        return new Intent(context, PwdSecurityActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void onBackClick() {
        finish();
    }

    void onFinishClick() {
        // Inputs are trimmed, so leading or trailing spaces never count toward length or
        // comparison.
        String oldPwdStr = oldPwd.getText().toString().trim();
        String newPwdStr = newPwd.getText().toString().trim();
        String confirmPwdStr = confirmPwd.getText().toString().trim();
        // All three must pass DataMatcher.isLengthBetween with bounds 6 and 20. Only then are
        // mismatch and reuse checked, in that order; e.g. new "abcdef" with confirm "abcdeg" stops
        // at the mismatch toast.
        if (DataMatcher.isLengthBetween(oldPwdStr, 6, 20) && DataMatcher.isLengthBetween(newPwdStr, 6, 20) && DataMatcher.isLengthBetween(confirmPwdStr, 6, 20)) {
            if (!newPwdStr.equals(confirmPwdStr)) { //密码不一致
                showToast("两次输入的新密码不一致");
            } else {
                if (newPwdStr.equals(oldPwdStr)) {//新旧密码相同
                    showToast("新密码跟旧密码相同");
                } else {
                    submitNewPwd();
                }
            }
        } else
            showToast("密码长度应在6到20位之间");
    }

    private void submitNewPwd() {
        String oldPwdStr = oldPwd.getText().toString().trim();
        // Final because the success callback stores this same string in the saved user.
        final String newPwdStr = newPwd.getText().toString().trim();
        int uId = 0;

        try {
            uId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        } catch (UnloginException e) {
        }

        showLoading("正在更改...");
        getAPIs().changeUserPassword(uId, oldPwdStr, newPwdStr, new APICallback<BlankDto>(this) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, BlankDto data) {
                showToast("密码重置成功");
                try {
                    AccountManager manager = AccountManager.getInstance();
                    UserDto userDto = manager.getUser(PwdSecurityActivity.this);
                    // Keeps the saved user's password matching the one the server just accepted.
                    userDto.setLoginPwd(newPwdStr);
                    manager.saveUser(PwdSecurityActivity.this, userDto);
                } catch (UnloginException e) {
                }
                // The screen closes after success even when no stored user was found to update.
                PwdSecurityActivity.this.finish();
            }

            @Override
            public void processError(CodeDto codeDto) {
                // Only the two listed codes get a toast of their own; every other code falls
                // through to super.processError.
                switch (codeDto.getCode()) {
                    case 52055:
                        showToast("修改失败");
                        break;
                    case 52058:
                        showToast("原密码错误");
                        break;
                    default:
                        super.processError(codeDto);
                }
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
    }
}
