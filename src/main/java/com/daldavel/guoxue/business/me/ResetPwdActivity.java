/*
 * Shows the password-reset layout and closes when back is tapped; it holds no other logic.
 */
package com.daldavel.guoxue.business.me;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;

public class ResetPwdActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }
    void onBackClick() {
        finish();
    }
}
