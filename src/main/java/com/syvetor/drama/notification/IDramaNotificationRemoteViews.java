/*
 * Subclasses inflate the given layout through the RemoteViews constructor and bind a drama in
 * loadDramaData. The three public fields stay null until a subclass assigns them.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.Callback2;

/**
 * 通知栏短剧视图：加载要推的剧并绑定，记下所推剧的标题、副标题与来源标记（点击埋点用）
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    public String dramaTitle;

    public String subTitle;

    public String localTag;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /**
     * 取剧并绑定到视图，绑定成功（及封面加载完）时回调 true
     */
    public abstract void loadDramaData(Callback2<Boolean> callback);
}
