package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
        target.username = (TextView) finder.findRequiredView(source, 2131427457, "field \'mVUsername\'");
        View view = finder.findRequiredView(source, 2131427453, "field \'mVPortart\' and method \'onPortraitClick\'");
        target.portrait = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPortraitClick();
            }
        });
        target.realName = (TextView) finder.findRequiredView(source, 2131427460, "field \'mVRealname\'");
        target.gender = (TextView) finder.findRequiredView(source, 2131427462, "field \'mVGender\'");
        target.phone = (TextView) finder.findRequiredView(source, 2131427464, "field \'mVPhone\'");
        target.mail = (TextView) finder.findRequiredView(source, 2131427467, "field \'mVMail\'");
        target.status = (TextView) finder.findRequiredView(source, 2131427469, "field \'mVStatus\'");
        finder.findRequiredView(source, 2131427353, "method \'onBackClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        finder.findRequiredView(source, 2131427452, "method \'onPortraitContainerClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPortraitContainerClick();
            }
        });
        finder.findRequiredView(source, 2131427455, "method \'onUserNameContainerClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNameContainerClick();
            }
        });
        finder.findRequiredView(source, 2131427458, "method \'onRealNameContainerClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRealNameContainerClick();
            }
        });
        finder.findRequiredView(source, 2131427461, "method \'onGenderContainerClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderContainerClick();
            }
        });
        finder.findRequiredView(source, 2131427463, "method \'onPhoneContainerClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneContainerClick();
            }
        });
        finder.findRequiredView(source, 2131427465, "method \'onMailContainerClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMailContainerClick();
            }
        });
        finder.findRequiredView(source, 2131427468, "method \'onPwdSecurityClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPwdSecurityClick();
            }
        });
    }

    public static void reset(PersonalInfoActivity target) {
        target.username = null;
        target.portrait = null;
        target.realName = null;
        target.gender = null;
        target.phone = null;
        target.mail = null;
        target.status = null;
    }
}
