/*
 * Binds RegisterActivity's input, button and image fields from the source layout and wires three
 * click handlers. inject must run before the activity touches phoneInput, nextButton, authInput or
 * authImage. reset nulls those fields again. Each findRequiredView call throws if its id is
 * absent, using the quoted text to describe what was being bound.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RegisterActivity activity, Object source) {
        activity.phoneInput = (EditText) finder.findRequiredView(source, R.id.phone, "field 'mVPhone'");
        View view = finder.findRequiredView(source, R.id.next, "field 'mVNext' and method 'onNextClick'");
        activity.nextButton = (Button) view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap on next starts at most one
        // pass through onNextClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onNextClick();
            }
        });
        activity.authInput = (EditText) finder.findRequiredView(source, R.id.image_code, "field \'mInputAuth\'");
        View view2 = finder.findRequiredView(source, R.id.img_auth, "field 'mImgAuth' and method 'onChangeImage'");
        activity.authImage = (ImageView) view2;
        // Tapping the captcha image itself loads a new code through onChangeImage.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onChangeImage();
            }
        });
        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onBackClick();
            }
        });
    }

    public static void reset(RegisterActivity target) {
        target.phoneInput = null;
        target.nextButton = null;
        target.authInput = null;
        target.authImage = null;
    }
}
