/*
 * Each synonym group owns one bit in forwarding. The first method of a group to run sets the bit,
 * calls the group's other names, and clears the bit in finally. Calls that arrive while the bit is
 * set return at once, so an event passes through a group once, and the bit is cleared even if an
 * override throws.
 */
package unnamed;

/**
 * 广告回调：加载成功/失败、出错、展示、点击、关闭、视频播完、跳过、奖励。
 * <p>
 * 同一个回调在各处用着不同的名字（如 onAdLoaded / onReady / onSuccess，onAdClosed / onClosed），
 * 广告核心与转发的包装类（{@link AdManager.AdListenerWrapper}）只触发其中一个名字。
 * 这里每组同义回调的默认实现会把这次回调转给本组其余名字，所以子类覆写哪一个名字都能收到；
 * 覆写里调用 super 也只会转一次（正在转发的组不会再转回来）。
 */
public abstract class AdListener2 {

    /**
     * Distinct powers of two, so several groups can forward at once. For example, a load callback
     * fired inside a show callback holds the mask at 8 | 1 = 9.
     */
    private static final int LOADED = 1;
    private static final int FAILED = 1 << 1;
    private static final int ERROR = 1 << 2;
    private static final int SHOWN = 1 << 3;
    private static final int CLOSED = 1 << 4;
    private static final int VIDEO_FINISHED = 1 << 5;
    private static final int SKIPPED = 1 << 6;
    private static final int REWARDED = 1 << 7;

    /** 正在转给同义名字的回调组 */
    private int forwarding;

    /**
     * Returning false when the bit is already set is what stops the synonyms from calling each
     * other forever.
     */
    private boolean enter(int group) {
        if ((forwarding & group) != 0) {
            return false;
        }
        forwarding |= group;
        return true;
    }

    /**
     * Clears only this group's bit. For example, leaving SHOWN (8) from a mask of 9 leaves 1.
     */
    private void leave(int group) {
        forwarding &= ~group;
    }

    // ---- 加载成功（AdManager 以 onAdDismissed 收加载完成：取消超时） ----

    public void onAdLoaded() {
        // Trace for a subclass that overrides only onReady, when the core calls onAdLoaded. The
        // bit is set, onAdDismissed enters and returns at once, and the onReady override runs
        // once; a super call from it would also return at once. onSuccess then returns, and
        // finally clears the bit.
        if (enter(LOADED)) try { onAdDismissed(); onReady(); onSuccess(); } finally { leave(LOADED); }
    }

    public void onAdDismissed() {
        if (enter(LOADED)) try { onAdLoaded(); onReady(); onSuccess(); } finally { leave(LOADED); }
    }

    public void onReady() {
        if (enter(LOADED)) try { onAdLoaded(); onAdDismissed(); onSuccess(); } finally { leave(LOADED); }
    }

    public void onSuccess() {
        if (enter(LOADED)) try { onAdLoaded(); onAdDismissed(); onReady(); } finally { leave(LOADED); }
    }

    // ---- 加载失败 ----

    public void onAdFailed(String message) {
        // This String group is separate from the StatusInfo group below. onAdFailed(String) never
        // reaches onAdError(StatusInfo), and onAdError(String) belongs here.
        if (enter(FAILED)) try { onAdLoadFail(message); onFailed(message); onAdError(message); } finally { leave(FAILED); }
    }

    public void onAdLoadFail(String message) {
        if (enter(FAILED)) try { onAdFailed(message); onFailed(message); onAdError(message); } finally { leave(FAILED); }
    }

    public void onFailed(String message) {
        if (enter(FAILED)) try { onAdFailed(message); onAdLoadFail(message); onAdError(message); } finally { leave(FAILED); }
    }

    public void onAdError(String message) {
        if (enter(FAILED)) try { onAdFailed(message); onAdLoadFail(message); onFailed(message); } finally { leave(FAILED); }
    }

    // ---- 出错，带状态信息 ----

    public void onAdError(StatusInfo info) {
        // Five names share the ERROR bit. The same names with a String argument belong to the
        // FAILED group.
        if (enter(ERROR)) try { onAdFailed(info); onAdFail(info); onError(info); onAdStatus(info); } finally { leave(ERROR); }
    }

    public void onAdFailed(StatusInfo info) {
        if (enter(ERROR)) try { onAdError(info); onAdFail(info); onError(info); onAdStatus(info); } finally { leave(ERROR); }
    }

    public void onAdFail(StatusInfo info) {
        if (enter(ERROR)) try { onAdError(info); onAdFailed(info); onError(info); onAdStatus(info); } finally { leave(ERROR); }
    }

    public void onError(StatusInfo info) {
        if (enter(ERROR)) try { onAdError(info); onAdFailed(info); onAdFail(info); onAdStatus(info); } finally { leave(ERROR); }
    }

    public void onAdStatus(StatusInfo info) {
        if (enter(ERROR)) try { onAdError(info); onAdFailed(info); onAdFail(info); onError(info); } finally { leave(ERROR); }
    }

    /** 展示失败 */
    public void onAdShowFailed(StatusInfo info) {
    }

    // ---- 展示（AdManager 以 onAdReady 收展示：弹提示、记展示次数） ----

    public void onAdShowed() {
        // Whichever of the five names the core calls, an override of any of them, onAdReady
        // included, runs once for that show event.
        if (enter(SHOWN)) try { onAdShow(); onAdShown(); onShow(); onAdReady(); } finally { leave(SHOWN); }
    }

    public void onAdShow() {
        if (enter(SHOWN)) try { onAdShowed(); onAdShown(); onShow(); onAdReady(); } finally { leave(SHOWN); }
    }

    public void onAdShown() {
        if (enter(SHOWN)) try { onAdShowed(); onAdShow(); onShow(); onAdReady(); } finally { leave(SHOWN); }
    }

    public void onShow() {
        if (enter(SHOWN)) try { onAdShowed(); onAdShow(); onAdShown(); onAdReady(); } finally { leave(SHOWN); }
    }

    public void onAdReady() {
        if (enter(SHOWN)) try { onAdShowed(); onAdShow(); onAdShown(); onShow(); } finally { leave(SHOWN); }
    }

    /** 曝光上报 */
    public void onAdExposed() {
    }

    /**
     * These four hooks belong to no group. An override receives only calls to that exact name.
     */
    public void onAdStart() {
    }

    public void onAdPlay() {
    }

    public void onAdPaused() {
    }

    public void onAdClicked() {
    }

    // ---- 关闭 ----

    public void onAdClosed() {
        // Only three names share this bit. onAdDismissed belongs to the load group, not here.
        if (enter(CLOSED)) try { onAdClose(); onClosed(); } finally { leave(CLOSED); }
    }

    public void onAdClose() {
        if (enter(CLOSED)) try { onAdClosed(); onClosed(); } finally { leave(CLOSED); }
    }

    public void onClosed() {
        if (enter(CLOSED)) try { onAdClosed(); onAdClose(); } finally { leave(CLOSED); }
    }

    // ---- 视频播完 ----

    public void onVideoFinished() {
        // Four names share the VIDEO_FINISHED bit.
        if (enter(VIDEO_FINISHED)) try { onVideoFinish(); onAdCompleted(); onAdComplete(); } finally { leave(VIDEO_FINISHED); }
    }

    public void onVideoFinish() {
        if (enter(VIDEO_FINISHED)) try { onVideoFinished(); onAdCompleted(); onAdComplete(); } finally { leave(VIDEO_FINISHED); }
    }

    public void onAdCompleted() {
        if (enter(VIDEO_FINISHED)) try { onVideoFinished(); onVideoFinish(); onAdComplete(); } finally { leave(VIDEO_FINISHED); }
    }

    public void onAdComplete() {
        if (enter(VIDEO_FINISHED)) try { onVideoFinished(); onVideoFinish(); onAdCompleted(); } finally { leave(VIDEO_FINISHED); }
    }

    // ---- 跳过视频 ----

    public void onSkippedVideo() {
        if (enter(SKIPPED)) try { onVideoSkipped(); onAdSkipped(); } finally { leave(SKIPPED); }
    }

    public void onVideoSkipped() {
        if (enter(SKIPPED)) try { onSkippedVideo(); onAdSkipped(); } finally { leave(SKIPPED); }
    }

    public void onAdSkipped() {
        if (enter(SKIPPED)) try { onSkippedVideo(); onVideoSkipped(); } finally { leave(SKIPPED); }
    }

    /** 奖励发放完成 */
    public void onRewardFinish() {
    }

    // ---- 奖励校验通过 ----

    public void onRewardVerified() {
        // Two-name group: each name forwards only to the other.
        if (enter(REWARDED)) try { onAdRewarded(); } finally { leave(REWARDED); }
    }

    public void onAdRewarded() {
        if (enter(REWARDED)) try { onRewardVerified(); } finally { leave(REWARDED); }
    }

    /** 激励任务完成 */
    public void onStimulateSuccess() {
    }

    /** 主广告源失败，转备用源前 */
    public void onPrimaryFailed() {
    }
}
