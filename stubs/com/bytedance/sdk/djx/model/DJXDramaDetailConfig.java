// Stand-in for DJXDramaDetailConfig of the CSJ short-drama (djx) content SDK: how the drama player looks and unlocks.
package com.bytedance.sdk.djx.model;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode adMode;
    /** episodes 1..freeSet play without unlocking */
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener listener;
    public int bottomOffset;
    public int scriptTipsTopMargin;
    public boolean infiniteScroll = true;
    public boolean hideTopInfo;
    public boolean hideBack;
    public View.OnClickListener backListener;
    public boolean hideMore;
    public boolean hideCellularToast;
    public boolean hideRewardDialog;
    public boolean hideBottomInfo;
    public boolean hideLikeButton;
    public boolean hideFavorButton;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.adMode = adMode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(adMode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXDramaDetailConfig setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        return this;
    }

    public DJXDramaDetailConfig setScriptTipsTopMargin(int margin) {
        this.scriptTipsTopMargin = margin;
        return this;
    }

    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        this.infiniteScroll = enabled;
        return this;
    }

    public DJXDramaDetailConfig hideTopInfo(boolean hide) {
        this.hideTopInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener backListener) {
        this.hideBack = hide;
        this.backListener = backListener;
        return this;
    }

    public DJXDramaDetailConfig hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    public DJXDramaDetailConfig hideCellularToast(boolean hide) {
        this.hideCellularToast = hide;
        return this;
    }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) {
        this.hideRewardDialog = hide;
        return this;
    }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        this.hideBottomInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) {
        this.hideLikeButton = hide;
        return this;
    }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) {
        this.hideFavorButton = hide;
        return this;
    }
}
