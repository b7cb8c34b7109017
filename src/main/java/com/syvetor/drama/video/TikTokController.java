/*
 * Control layer with no layout of its own: getLayoutId gives 0, the constructor switches
 * orientation following off, and showNetWarning always answers false.
 */
package com.syvetor.drama.video;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 答题视频列表的播放控制层：没有自己的布局，只挂上条目里的控制组件（封面），不随方向旋转，不提示流量
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
        setEnableOrientation(false);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
