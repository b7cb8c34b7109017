/*
 * Turns a page into an overlay. The window background is set before BaseActivity's set-up runs,
 * and the layout that this set-up sets is wrapped in a full-size frame with its own colour. Both
 * colours are resource ids and default to transparent.
 */
package com.syvetor.basis.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A page over the previous one: the window takes {@link #activityBackgroundColor()}, the layout of
 * {@link #layoutResID()} sits in {@link #baseContentMain}, a full-size container of {@link #backgroundColor()}.
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    protected FrameLayout baseContentMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so ARouter has not injected anything yet:
        // activityBackgroundColor must not depend on injected fields.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // A new frame is made on every call. baseContentMain stays null when layoutResID is 0,
        // because BaseActivity then never calls this method.
        baseContentMain = new FrameLayout(this);
        baseContentMain.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        LayoutInflater.from(this).inflate(layoutResID, baseContentMain, true);
        super.setContentView(baseContentMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Colour resource of the window behind the page. */
    protected int activityBackgroundColor() {
        return android.R.color.transparent;
    }

    /** Colour resource of {@link #baseContentMain}. */
    protected int backgroundColor() {
        return android.R.color.transparent;
    }
}
