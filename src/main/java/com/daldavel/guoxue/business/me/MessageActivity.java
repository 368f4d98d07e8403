/*
 * Shows the message layout; the screen is opened through newIntent and closed by its back view,
 * which calls finish.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    void onBackClick() {
        finish();
    }
}
