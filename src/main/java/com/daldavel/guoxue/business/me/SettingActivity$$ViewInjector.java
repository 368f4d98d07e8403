package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
        target.versionText = (TextView) finder.findRequiredView(source, 2131427498,"field 'mVVersion'");
        finder.findRequiredView(source, 2131427353, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        finder.findRequiredView(source, 2131427497, "method 'onVersionClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVersionClick();
            }
        });
        finder.findRequiredView(source, 2131427496, "method 'onExitClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    public static void reset(SettingActivity target) {
        target.versionText = null;
    }
}
