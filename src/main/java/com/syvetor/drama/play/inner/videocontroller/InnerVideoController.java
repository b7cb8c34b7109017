/*
 * Control layer assembled in code: getLayoutId gives 0 and the constructors add nothing, so init
 * must run after construction to turn off orientation following and add the VodControlView
 * progress bar.
 */
package com.syvetor.drama.play.inner.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.drama.play.inner.videocontroller.component.VodControlView;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 自有短剧播放器的控制层：只有底部进度条（竖屏、不随方向旋转）
 */
public class InnerVideoController extends BaseVideoController {

    public InnerVideoController(@NonNull Context context) {
        this(context, null);
    }

    public InnerVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 加上进度条组件
     */
    public void init() {
        setEnableOrientation(false);
        // A new VodControlView is created on every call, so init runs once per controller.
        addControlComponent(new VodControlView(getContext()));
    }
}
