/*
 * Each alias below forwards to exactly one target, so implementers override the target and every
 * name reaches it. onAdFailed, onError and onLoadError reach onAdError. onShowFailed reaches
 * onAdShowFailed(ApiResult). onAdShown, onAdImpressed and onAdRewarded reach the base callbacks
 * onAdShowed, onAdImpression and onRewardSuccess. Overriding an alias itself stops that forwarding
 * for every caller of the alias.
 */
package unnamed;

/**
 * 广告回调 {@link AdListener5} 的扩展：带上结果或广告数据 {@link ApiResult} 的回调
 * （准备好、出错、展示失败、数据、事件等）。监听组、控制器用 instanceof 认出它后才转发这些回调。
 * 实现方只覆写关心的回调；同一回调的另一个名字默认转给它。
 */
public interface AdListener4 extends AdListener5 {

    default void onAdShown() {
        onAdShowed();
    }

    default void onAdImpressed() {
        onAdImpression();
    }

    default void onAdStarted() {
    }

    default void onAdPlayStart() {
    }

    default void onAdPreload() {
    }

    default void onAdRewarded() {
        onRewardSuccess();
    }

    default void onAdReleased() {
    }

    default void onAdReset() {
    }

    /** The platform verified an extra reward (beyond the video's own). */
    default void onVerifyResult(ExtraRewardInfo info) {
    }

    /**
     * onAdPrepare is only an alias; put preparation handling in onAdPrepared so that both names
     * reach it.
     */
    default void onAdPrepare(ApiResult result) {
        onAdPrepared(result);
    }

    default void onAdPrepared(ApiResult result) {
    }

    default void onAdUpdated(ApiResult result) {
    }

    default void onAdInfo(ApiResult result) {
    }

    /**
     * An ApiResult goes to the typed overload below. Anything else is dropped without a call, and
     * so is null, because instanceof is false for null.
     */
    default void onAdResult(Object resource) {
        if (resource instanceof ApiResult) {
            onAdResult((ApiResult) resource);
        }
    }

    default void onAdResult(ApiResult result) {
    }

    default void onEvent(ApiResult result) {
    }

    default void onAdError(ApiResult error) {
    }

    /**
     * This overloads the base onAdFailed(String) and does not forward to it. A listener that
     * overrides only the String form never hears of failures passed as an ApiResult.
     */
    default void onAdFailed(ApiResult error) {
        onAdError(error);
    }

    default void onError(ApiResult error) {
        onAdError(error);
    }

    default void onLoadError(ApiResult error) {
        onAdError(error);
    }

    default void onAdRenderError(ApiResult error) {
    }

    /**
     * This is separate from the base onAdShowFailed() with no argument; neither one forwards to
     * the other.
     */
    default void onAdShowFailed(ApiResult error) {
    }

    default void onShowFailed(ApiResult error) {
        onAdShowFailed(error);
    }

    default void onRewardFailed(ApiResult error) {
    }

    default void onAdData(ApiResult adData) {
    }

    default void onAdBound(ApiResult adData) {
    }

    default void onAdEvent(ApiResult adData) {
    }
}
