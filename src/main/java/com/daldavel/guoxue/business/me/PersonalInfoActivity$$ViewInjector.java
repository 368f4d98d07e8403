/*
 * Binds PersonalInfoActivity's views from its layout and routes their clicks to the activity's
 * handler methods. Each lookup is required and fails when its id is missing; the failure message
 * names the field or method that needed the view. inject fills the package-visible view fields
 * that showUserInfo writes into. It also attaches debouncing click listeners that call back into
 * the activity. reset clears only those fields: the listeners stay on the views and keep their
 * reference to the target.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalInfoActivity$$ViewInjector {
    /**
     * Reads every view from source through finder. target is final because each anonymous listener
     * below keeps it and calls it on click.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
        target.username = (TextView) finder.findRequiredView(source, R.id.username, "field 'username'");
        // The portrait image is both a field and a click target, so it is looked up once and the
        // same view serves both uses. The description names both, so a missing view reports each
        // of them.
        View view = finder.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'onPortraitClick'");
        target.portrait = (ImageView) view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
        // double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPortraitClick();
            }
        });
        target.realName = (TextView) finder.findRequiredView(source, R.id.real_name, "field 'realName'");
        target.gender = (TextView) finder.findRequiredView(source, R.id.gender, "field 'gender'");
        target.phone = (TextView) finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.mail = (TextView) finder.findRequiredView(source, R.id.mail, "field 'mail'");
        target.status = (TextView) finder.findRequiredView(source, R.id.status, "field 'status'");
        // The back button and the row containers are only click targets, so they are wired here
        // without being stored on the activity.
        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // The whole portrait row calls a different handler from the portrait image inside it.
        finder.findRequiredView(source, R.id.portrait_row, "method 'onPortraitContainerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPortraitContainerClick();
            }
        });
        finder.findRequiredView(source, R.id.username_row, "method 'onUserNameContainerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNameContainerClick();
            }
        });
        finder.findRequiredView(source, R.id.real_name_row, "method 'onRealNameContainerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRealNameContainerClick();
            }
        });
        finder.findRequiredView(source, R.id.gender_row, "method 'onGenderContainerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderContainerClick();
            }
        });
        finder.findRequiredView(source, R.id.phone_row, "method 'onPhoneContainerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneContainerClick();
            }
        });
        finder.findRequiredView(source, R.id.mail_row, "method 'onMailContainerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMailContainerClick();
            }
        });
        finder.findRequiredView(source, R.id.password_row, "method 'onPwdSecurityClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPwdSecurityClick();
            }
        });
    }

    /**
     * Nulls the view fields so the activity no longer holds its views. The click listeners set by
     * inject are not removed.
     */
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
