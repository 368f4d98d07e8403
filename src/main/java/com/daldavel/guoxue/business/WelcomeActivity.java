/*
 * Fades the root view from transparent to opaque over one second, then opens the main screen.
 */
package com.daldavel.guoxue.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        anim.setDuration(1000);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                navigator.toMain();
                // Finishing removes the welcome screen, so pressing back from the main screen does
                // not return here.
                finish();
            }
        });
        anim.start();
    }

}
