/*
 * Gives every activity built on it a shared start-up and tear-down path. On creation it registers
 * itself with the ActivityManager singleton, inflates the layout that the subclass names through
 * getLayoutId, injects ButterKnife views, and builds its Navigator, view helper and data helper.
 * The ViewTool and DataHelper methods simply forward to those helpers, so they work only after
 * onCreate has run. onDestroy unregisters the activity, which keeps the manager's list in step
 * with the activities that are alive.
 */
package com.daldavel.guoxue.util.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.daldavel.guoxue.api.APIs;
import com.daldavel.guoxue.util.ActivityManager;
import com.daldavel.guoxue.util.DataHelper;
import com.daldavel.guoxue.util.DataHelperImpl;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.ViewTool;
import com.daldavel.guoxue.util.ViewToolImp;

/**基类
 */
public abstract class BaseActivity extends Activity implements DataHelper, ViewTool {

    private ViewTool viewTool;
    private DataHelper dataHelper;
    protected Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);

        // The content view must be set before injection, because ButterKnife looks up the
        // annotated views in the activity's hierarchy.
        setContentView(getLayoutId());
        bindViews();

        navigator = new Navigator(this);
        viewTool = new ViewToolImp(this);
        dataHelper = new DataHelperImpl();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityManager.getInstance().removeActivity(this);
    }

    protected abstract int getLayoutId();

    private void bindViews() {
        ButterKnife.inject(this);
    }

    @Override
    public void showToast(String message) {

        viewTool.showToast(message);
    }

    @Override
    public void gone(View view) {
        viewTool.gone(view);
    }

    @Override
    public void invisible(View view) {
        viewTool.invisible(view);
    }

    @Override
    public void visible(View view) {
        viewTool.visible(view);
    }

    @Override
    public void showLoading(String message) {
        viewTool.showLoading(message);
    }

    @Override
    public void dismissLoading() {
        viewTool.dismissLoading();
    }

    @Override
    public APIs getAPIs() {
        return dataHelper.getAPIs();
    }

}
