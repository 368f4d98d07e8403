package com.daldavel.guoxue.business.me;

import com.daldavel.guoxue.util.base.BaseActivity;

public class ResetPwdActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 2130903095;
    }
    void onBackClick() {
        finish();
    }
}
