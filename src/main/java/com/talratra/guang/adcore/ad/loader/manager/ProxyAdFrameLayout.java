/*
 * Wraps page content in a FrameLayout that reports the raw screen position of each press and
 * release to a shared tracker before the normal dispatch.
 */
package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ActivityLifecycleTracker;

/**
 * 套在广告平台页面内容外层的布局：把按下和抬起的坐标交给 {@link ActivityLifecycleTracker}，
 * 按下与抬起落在同一点即记为一次点击；触摸事件照常分发给页面。
 */
public class ProxyAdFrameLayout extends FrameLayout {

    public ProxyAdFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked strips the pointer index, so a second finger's ACTION_POINTER_DOWN or
        // ACTION_POINTER_UP is not recorded; only the first press and the final release are.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            ActivityLifecycleTracker.getInstance().recordTouch(ev.getRawX(), ev.getRawY());
        }
        // Always passes the event on and returns the children's result, so recording never
        // consumes a touch.
        return super.dispatchTouchEvent(ev);
    }
}
