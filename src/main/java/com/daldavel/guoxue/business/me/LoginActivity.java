/*
 * Signs a user in with an account and password. Text watchers keep the login button enabled only
 * while both trimmed inputs are non-empty, and show the clear buttons only while their input has
 * text. A login request stores the returned session and user, announces the account change through
 * AccountManager and closes the screen.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daldavel.guoxue.GuoXueApplication;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

public class LoginActivity extends BaseActivity {

    /**
     * Plain explicit intent with no extras. The screen starts with empty inputs.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    EditText accountInput;
    ImageButton cleanAccountButton;
    EditText passwordInput;
    ImageButton cleanPwdButton;
    Button loginButton;
    TextView forgetPwdView;
    TextView registerView;

    @Override protected int getLayoutId() {
        return R.layout.login;
    }

    /**
     * The view fields must already be bound when super.onCreate returns, since addListeners uses
     * them right after.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addListeners();
    }

    private void addListeners() {
        accountInput.addTextChangedListener(accountWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);

        // The watchers only fire on later edits, so the button starts disabled and stays so until
        // both fields hold text.
        loginButton.setEnabled(false);
    }

    void onBackClick() {
        finish();
    }

    void clearAccount() {
        accountInput.setText("");
    }

    void clearPassword() {
        passwordInput.setText("");
    }

    /**
     * Both inputs are trimmed before sending. The same trimmed values are later stored on the
     * user, so leading and trailing spaces never reach the request or the saved user.
     */
    void login() {
        showLoading("正在登录...");
        final String account = accountInput.getText().toString().trim();
        final String password = passwordInput.getText().toString().trim();
        getAPIs().login(account, password, new APICallback2<UserDto>(this) {

            // Dismisses the loading indicator shown at the start of login().
            @Override public void onFinish() {
                LoginActivity.this.dismissLoading();
            }

            // Only the first returned user is used. The login credentials are attached to it
            // before it is saved.
            @Override public void onSuccess(String session, List<UserDto> dtos) {
                UserDto user = dtos.get(0);
                user.setLoginAccount(account);
                user.setLoginPwd(password);
                // The session is stored and persisted before the user is saved and the change is
                // announced, so anything reacting to notifyAccountChanged finds both in place.
                GuoXueApplication.config.session = session;
                GuoXueApplication.config.saveSession(LoginActivity.this);
                AccountManager accountManager = AccountManager.getInstance();
                accountManager.saveUser(LoginActivity.this, user);
                accountManager.notifyAccountChanged();

                finish();
            }

            @Override public void processError(CodeDto codeDto) {
                super.processError(codeDto);
            }

            @Override protected Class<UserDto> getEntityClass() {
                return UserDto.class;
            }
        });
    }

    void onForgetPwd() {
        navigator.toForgetPwd();
    }

    void onRegister() {
        navigator.toRegister();
    }

    /**
     * Worked example: account "bob" and password "   " trims to an empty password, so the button
     * stays disabled.
     */
    private void updateLoginButton() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (DataMatcher.isEmpty(account) || DataMatcher.isEmpty(password)) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    /**
     * The watcher objects are created before onCreate and are attached to the inputs in
     * addListeners.
     */
    private TextWatcher accountWatcher = new TextWatcher() {

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Whitespace-only text counts as empty. invisible keeps the clear button's space in the
        // layout, so the input does not shift as text appears.
        @Override public void afterTextChanged(Editable s) {
            if (!DataMatcher.isEmpty(s.toString().trim())) {
                visible(cleanAccountButton);
            } else {
                invisible(cleanAccountButton);
            }

            updateLoginButton();
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) {
            if (!DataMatcher.isEmpty(s.toString().trim())) {
                visible(cleanPwdButton);
            } else {
                invisible(cleanPwdButton);
            }
            updateLoginButton();
        }
    };

}
