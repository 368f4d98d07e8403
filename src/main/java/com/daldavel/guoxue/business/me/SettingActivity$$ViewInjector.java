/*
 * Binds SettingActivity's version label and routes three rows to its handlers: back closes the
 * screen, the version row starts an update check, and the exit row logs out. All three use
 * debounced listeners, so a quick double tap on the version row starts a single check. reset
 * clears the one bound field.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
        target.versionText = (TextView) finder.findRequiredView(source, R.id.version,"field 'versionText'");
        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        finder.findRequiredView(source, R.id.version_row, "method 'onVersionClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVersionClick();
            }
        });
        finder.findRequiredView(source, R.id.exit_row, "method 'logout'").setOnClickListener(new DebouncingOnClickListener() {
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
