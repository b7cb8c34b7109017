/*
 * Subclasses must implement onBind, which receives the adapter and the item; the attach, detach
 * and recycle hooks do nothing unless a subclass overrides them.
 */
package com.syvetor.drama.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页视频列表的条目基类，随列表的绑定、挂上 / 离开窗口、回收被调用
 */
public abstract class TikTokBaseViewHolder extends RecyclerView.ViewHolder {

    public TikTokBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBind(ListVideoAdapter adapter, VideoShowBean bean);

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void onRecycled() {
    }
}
