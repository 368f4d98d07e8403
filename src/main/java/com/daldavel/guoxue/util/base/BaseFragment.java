/*
 * Base for platform fragments. onCreate builds the helpers from the host activity, and
 * onCreateView inflates the layout named by getLayoutId and injects it with ButterKnife. The
 * ViewTool and DataHelper calls forward to those helpers. A one-time lazy-load hook is driven by
 * hide and show changes and guarded by dataLoaded.
 */
package com.daldavel.guoxue.util.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.daldavel.guoxue.api.APIs;
import com.daldavel.guoxue.util.DataHelper;
import com.daldavel.guoxue.util.DataHelperImpl;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.ViewTool;
import com.daldavel.guoxue.util.ViewToolImp;

/**所有fragment的基类
 */
public abstract class BaseFragment extends Fragment implements DataHelper, ViewTool {
    private ViewTool viewTool;
    private DataHelper dataHelper;
    protected Navigator navigator;

    protected boolean dataLoaded=false;//数据是否已加载完毕

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewTool = new ViewToolImp(getActivity());
        dataHelper = new DataHelperImpl();

        navigator = new Navigator(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the root take its layout parameters
        // from it, while the fragment framework, not this call, adds the view to the container.
        View root = inflater.inflate(getLayoutId(), container, false);
        bindViews(root);

        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs lazyLoad at most once. The first time the fragment turns visible it sets dataLoaded
        // before loading, so later shows skip the load. A subclass can clear dataLoaded to load
        // again. This hook fires only on a hidden-state change, not on a plain first display.
        if (!hidden&&!dataLoaded){
            dataLoaded=true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {

    }

    protected abstract int getLayoutId();

    private void bindViews(View root) {
        ButterKnife.inject(this, root);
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
