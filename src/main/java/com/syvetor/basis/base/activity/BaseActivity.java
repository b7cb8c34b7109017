/*
 * Fixes the order of page set-up for subclasses: ARouter injection first, then
 * initBeforeContentView for window and bar settings, then the layout and initView. A subclass
 * overrides only the hooks it needs. Every hook has an empty, false or zero default.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;

/**
 * Base of the app's pages: a subclass names its layout in {@link #layoutResID()} and finds its views in
 * {@link #initView()}; {@link #initBeforeContentView()} runs first (window flags, bar colours). A routed page's
 * {@code @Autowired} fields take their intent extras before that.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before every hook, so injected extras can already be read in
        // initBeforeContentView, layoutResID and initView.
        ARouter.getInstance().inject(this);
        initBeforeContentView();
        int layoutResID = layoutResID();
        // With 0, neither setContentView nor initView runs. A subclass that builds its content
        // itself must also bind its views itself.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            initView();
        }
    }

    /** Runs before the content view is set: the status bar is translucent or takes {@link #statusBarColor()}. */
    protected void initBeforeContentView() {
        // A translucent bar takes precedence over statusBarColor. The colour is a resource id,
        // which ContextCompat resolves before it is applied.
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this);
        } else if (statusBarColor() != 0) {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, statusBarColor()), true);
        }
    }

    /** The page's layout; 0 when the subclass sets its content itself. */
    protected int layoutResID() {
        return 0;
    }

    /** Finds and binds the views once the layout of {@link #layoutResID()} is set. */
    protected void initView() {
    }

    /** Colour resource of the status bar, 0 to keep the theme's. */
    protected int statusBarColor() {
        return 0;
    }

    /** Whether the page draws under a transparent status bar. */
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
