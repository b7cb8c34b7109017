// Stand-in for KSTubeParam of the Kuaishou content (tube / short-drama) SDK: options of a tube page.
package com.kwad.sdk.api.tube;

public class KSTubeParam {
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public boolean showTitleBar = true;
    public String userId;
    public String userName;
    public boolean disableUnLockTipDialog;
    public boolean disableAutoOpenPlayPage;

    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    public KSTubeParam setFreeEpisodeCount(int count) {
        this.freeEpisodeCount = count;
        return this;
    }

    public KSTubeParam setUnlockEpisodeCount(int count) {
        this.unlockEpisodeCount = count;
        return this;
    }

    public KSTubeParam setShowTitleBar(boolean show) {
        this.showTitleBar = show;
        return this;
    }

    public KSTubeParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public KSTubeParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public KSTubeParam setDisableUnLockTipDialog(boolean disable) {
        this.disableUnLockTipDialog = disable;
        return this;
    }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean disable) {
        this.disableAutoOpenPlayPage = disable;
        return this;
    }
}
