/*
 * Every callback has an empty default, so a listener reacts only to what it overrides and
 * unhandled events are dropped. Only two defaults have a body: onAdPresent forwards to onAdShowed,
 * and onFailure forwards to onAdFailed(null). Names that look alike, such as onAdExposed,
 * onAdExposure and onAdImpression, or onVideoComplete and onVideoFinish, are separate callbacks
 * with no forwarding between them.
 */
package unnamed;

/**
 * 广告回调：加载、展示、点击、视频播放、奖励与关闭；实现方只覆写关心的回调，其余默认不做处理。
 */
public interface AdListener5 {

    default void onAdLoaded() {
    }

    default void onAdFailed(String message) {
    }

    default void onAdShow() {
    }

    default void onAdShowed() {
    }

    default void onAdExposed() {
    }

    default void onAdExposure() {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdClosing() {
    }

    default void beforeAdClosed() {
    }

    default void onAdClosed() {
    }

    default void onAdDismissed() {
    }

    default void onAdEmpty() {
    }

    default void onAdDataReceived() {
    }

    default void onAdPlay() {
    }

    default void onAdPaused() {
    }

    default void onAdResumed() {
    }

    default void onAdComplete() {
    }

    default void onAdDestroyed() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoPlayStart() {
    }

    default void onVideoComplete() {
    }

    default void onVideoPlayCompleted() {
    }

    default void onVideoFinish() {
    }

    default void onVideoFinished() {
    }

    default void onVideoClose() {
    }

    default void onRewardFinish() {
    }

    default void onRewardSuccess() {
    }

    /** 开屏广告已呈现（同 {@link #onAdShowed()}） */
    default void onAdPresent() {
        // An onAdShowed override therefore also catches this callback. Overriding only onAdPresent
        // does not catch calls to onAdShowed.
        onAdShowed();
    }

    /** 开屏倒计时走了一秒 */
    default void onTick() {
    }

    /** 开屏点睛小窗关闭 */
    default void onClickEyeClose() {
    }

    /** 广告展示失败 */
    default void onAdShowFailed() {
    }

    /** 加载失败，没有原因（同 {@link #onAdFailed(String)}） */
    default void onFailure() {
        // The message passed on is null, so any onAdFailed(String) override must accept a null
        // message.
        onAdFailed(null);
    }
}
