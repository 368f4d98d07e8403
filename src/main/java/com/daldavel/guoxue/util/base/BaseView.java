/*
 * Base for composite custom views. Every constructor calls init, which inflates the getLayoutId
 * layout into this FrameLayout and injects its children with ButterKnife. init also creates the
 * Navigator, view helper and data helper from the view's context, and the ViewTool and DataHelper
 * methods forward to them.
 */
package com.daldavel.guoxue.util.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.daldavel.guoxue.api.APIs;
import com.daldavel.guoxue.util.DataHelper;
import com.daldavel.guoxue.util.DataHelperImpl;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.ViewTool;
import com.daldavel.guoxue.util.ViewToolImp;

/**
 * 自定义view的基类，防止业务写在构造函数中，将初始化操作放到init里面，可重写。
 */
public abstract class BaseView extends FrameLayout implements DataHelper, ViewTool {
    protected Navigator navigator;
    private ViewTool viewTool;
    private DataHelper dataHelper;

    public BaseView(Context context) {
        super(context);
        // Because init runs inside the superclass constructor, an override in a subclass executes
        // before that subclass's own field initializers, so those fields still hold their defaults
        // at that point.
        init();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // Inflating with a null parent drops the layout root's own layout parameters, and addView
        // then gives it FrameLayout defaults. Injection must come after this, because it searches
        // this view's children.
        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null));
        bindViews();

        navigator = new Navigator(getContext());
        viewTool = new ViewToolImp(getContext());
        dataHelper = new DataHelperImpl();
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
