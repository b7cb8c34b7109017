/*
 * Wraps one ad controller from the component provider and routes the controller's callbacks
 * through an inner wrapper. The wrapper adds a load timeout, a per-position counter and a one-time
 * tip or dialog display. A load posts a timeout on the handler, and a dismissal or load failure
 * clears it. After the timeout has reported failure, the timedOut flag swallows the controller's
 * next dismissal or load failure. The show methods store tipText or dialogConfig before showing,
 * and onAdReady consumes and clears them. In debug builds some calls skip the controller and fire
 * a callback after a short delay instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdManager {

    /**
     * Bound to the looper of the constructing thread, so the timeout runs there. It holds only
     * timeout posts, and every load or show call clears it first.
     */
    private Handler handler = new Handler();
    /**
     * Set once the timeout has reported failure. The wrapper then drops the next dismissal or load
     * failure and resets the flag.
     */
    private boolean timedOut = false;
    private final AdController controller;
    private String tipText;
    private Dialog2.Config dialogConfig = null;
    /**
     * Stays null after the AdManager(AdRequest) constructor until setAdListener runs, which is why
     * the private notifiers check it.
     */
    private AdListenerWrapper adListener;

    public AdManager(AdRequest adRequest) {
        controller = ComponentManager.Companion.getInstance().getAdProvider().createController(adRequest);
    }

    /**
     * Each call builds a separate controller, tied to no AdManager, just to preload the slot. A
     * delay of zero or less preloads at once.
     */
    public static void preloadAfterDelay(AdRequest adRequest, int delayedPreLoadTime) {
        if (delayedPreLoadTime > 0) {
            DelayedTaskRunner.postDelayed(() -> ComponentManager.Companion.getInstance().getAdProvider().createController(adRequest).preload(), delayedPreLoadTime);
        } else {
            ComponentManager.Companion.getInstance().getAdProvider().createController(adRequest).preload();
        }
    }

    /**
     * The order matters: the wrapper's onAdLoadFail still sees false, so it clears the handler and
     * forwards this failure. Only the controller's later failure or dismissal is then swallowed.
     */
    private void onTimeout() {
        if (adListener != null) {
            adListener.onAdLoadFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timedOut = true;
    }

    /**
     * These static accessors let the inner wrapper reach the private fields; each setter returns
     * the value it stored.
     */
    public static String setTipText(AdManager adManager, String tipText) {
        adManager.tipText = tipText;
        return tipText;
    }

    /**
     * Used by showDialogAd's debug path. It sends ready then clicked through the wrapper, so
     * onAdReady's counter and any pending tip or dialog still run.
     */
    private void dismissAfterTip() {
        if (adListener != null) {
            adListener.onAdReady();
            adListener.onAdClicked();
        }
    }

    /**
     * Reports a failed load in a debug path without touching timedOut. The wrapper forwards it
     * unless a timeout has already set the flag.
     */
    private void failLoad() {
        if (adListener != null) {
            adListener.onAdLoadFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isTimedOut(AdManager adManager) {
        return adManager.timedOut;
    }

    public static Dialog2.Config getDialogConfig(AdManager adManager) {
        return adManager.dialogConfig;
    }

    /**
     * Used by a debug path of loadAdWithTimeout. The wrapper forwards it unless timedOut is set.
     */
    private void notifyAdDismissed() {
        if (adListener != null) {
            adListener.onAdDismissed();
        }
    }

    public static String getTipText(AdManager adManager) {
        return adManager.tipText;
    }

    /**
     * Runs the same ready-then-clicked sequence as dismissAfterTip, here for showTipAd's debug
     * path.
     */
    private void closeAd() {
        if (adListener != null) {
            adListener.onAdReady();
            adListener.onAdClicked();
        }
    }

    /**
     * Runs the same ready-then-clicked sequence, here for showAdWithTip's debug path.
     */
    private void hideAd() {
        if (adListener != null) {
            adListener.onAdReady();
            adListener.onAdClicked();
        }
    }

    public static boolean setTimedOut(AdManager adManager, boolean timedOut) {
        adManager.timedOut = timedOut;
        return timedOut;
    }

    public static Handler getHandler(AdManager adManager) {
        return adManager.handler;
    }

    public static Dialog2.Config setDialogConfig(AdManager adManager, Dialog2.Config config) {
        adManager.dialogConfig = config;
        return config;
    }

    /**
     * Starts a preload, only when SettingsManager allows it; it shows nothing itself.
     */
    public void showAd() {
        if (SettingsManager.getInstance().shouldEnable()) {
            controller.preload();
        }
    }

    public AdInfo2 getAdInfo() {
        return controller.getAdInfo();
    }

    public void loadAdWithTimeout(long timeOutMiss) {
        // Clears any earlier timeout so it cannot fire against this new load.
        handler.removeCallbacksAndMessages(null);
        // In a debug build with the matching property, nothing is loaded, and a dismissal is
        // reported after 2 s.
        if (DebugConfig.isDebug() && MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DelayedTaskRunner.postDelayed(() -> notifyAdDismissed(), 2000);
        } else if (!DebugConfig.isDebug() || !DramaDebug.isSwitchOn()) {
            controller.load();
            timedOut = false;
            handler.postDelayed(() -> onTimeout(), timeOutMiss);
        } else {
            DelayedTaskRunner.postDelayed(() -> failLoad(), 2000);
        }
    }

    public void showDialogAd(Activity activity, String tip1, Dialog2.Config config) {
        handler.removeCallbacksAndMessages(null);
        // Shows for real unless this is a debug build with the matching property. The tip and
        // config are stored first so onAdReady can display them.
        if (!DebugConfig.isDebug() || !MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tipText = tip1;
            dialogConfig = config;
            controller.show(activity);
            return;
        }
        // Otherwise the ready-then-clicked sequence runs 1 ms later without calling the
        // controller.
        DelayedTaskRunner.postDelayed(() -> dismissAfterTip(), 1);
    }

    /** What the slot's ad holds for the unlock: its ad info and the unlock price. */
    public MicroAdvInfo getMicroAdvInfo() {
        return new MicroAdvInfo(getAdInfo());
    }

    /**
     * A snapshot taken at construction; it does not follow later changes to the controller's ad
     * info.
     */
    public static class MicroAdvInfo {
        public final AdInfo2 adInfo;
        /** What one view of the ad pays: its eCPM over a thousand views (0 without an ad). */
        public final double unlockPrice;

        MicroAdvInfo(AdInfo2 adInfo) {
            this.adInfo = adInfo;
            this.unlockPrice = adInfo != null ? DecimalMath.divideDouble(adInfo.getEcpm(), 1000.0) : 0;
        }
    }

    public AdRequest getAdRequest() {
        return controller.getAdRequest();
    }

    public void destroyAd() {
        controller.destroy();
    }

    /**
     * Unlike the constructors that take a listener, this registers the wrapper on the controller's
     * request rather than through controller.setAdListener.
     */
    public void setAdListener(AdListener2 aListenerAdapter) {
        adListener = new AdListenerWrapper(controller, aListenerAdapter);
        controller.getAdRequest().setAdListener(adListener);
    }

    public void loadAd() {
        // Uses a default timeout of 5000 ms.
        loadAdWithTimeout(5000);
    }

    public void showTipAd(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);
        if (DebugConfig.isDebug() && MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DelayedTaskRunner.postDelayed(() -> closeAd(), 1);
            return;
        }
        // Each call creates a fresh config with the tip as its message and a duration of -1, kept
        // in dialogConfig for onAdReady to show and clear.
        Dialog2.Config config = new Dialog2.Config();
        dialogConfig = config;
        config.duration = -1;
        config.message = tip;
        controller.show(activity);
    }

    public void showAdInActivity(Activity activity) {
        // A null tip means onAdReady shows no tip view.
        showAdWithTip(activity, null);
    }

    public void showAdWithTip(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);
        if (DebugConfig.isDebug() && MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DelayedTaskRunner.postDelayed(() -> hideAd(), 1);
            return;
        }
        // Kept for onAdReady, which shows it as a tip view once the ad is ready.
        tipText = tip;
        controller.show(activity);
    }

    public boolean isReady() {
        return controller.isReady();
    }

    public void resumeAd() {
        controller.resume();
    }

    public void pauseAd() {
        controller.pause();
    }

    public void stopAd() {
        controller.stop();
    }

    /**
     * Builds the request from the context and position id. The wrapper is installed at once, so
     * adListener is never null for this instance.
     */
    public AdManager(Context context, String positionID, AdListener2 adListenerAdapter) {
        AdRequest adRequest = new AdRequest();
        adRequest.setContext(context);
        adRequest.setPositionId(positionID);
        controller = ComponentManager.Companion.getInstance().getAdProvider().createController(adRequest);
        AdListenerWrapper adListenerWrapper = new AdListenerWrapper(controller, adListenerAdapter);
        adListener = adListenerWrapper;
        controller.setAdListener(adListenerWrapper);
    }

    /**
     * Same as the constructor above, with a banner container added to the request.
     */
    public AdManager(Context context, String positionID, ViewGroup bannerContainer, AdListener2 adListenerAdapter) {
        AdRequest adRequest = new AdRequest();
        adRequest.setContext(context);
        adRequest.setPositionId(positionID);
        adRequest.setBannerContainer(bannerContainer);
        controller = ComponentManager.Companion.getInstance().getAdProvider().createController(adRequest);
        AdListenerWrapper adListenerWrapper = new AdListenerWrapper(controller, adListenerAdapter);
        adListener = adListenerWrapper;
        controller.setAdListener(adListenerWrapper);
    }

    /**
     * Uses the caller's request as given and installs the wrapper at once.
     */
    public AdManager(AdRequest adRequest, AdListener2 adListenerAdapter) {
        controller = ComponentManager.Companion.getInstance().getAdProvider().createController(adRequest);
        AdListenerWrapper adListenerWrapper = new AdListenerWrapper(controller, adListenerAdapter);
        adListener = adListenerWrapper;
        controller.setAdListener(adListenerWrapper);
    }

    /**
     * An inner class, so it can reach this manager's handler, flag and pending tip or dialog. Each
     * callback calls super, then forwards to the wrapped listener. That listener must be non-null,
     * because no callback checks it.
     */
    public class AdListenerWrapper extends AdListener2 {
        private final AdController adController;
        private final AdListener2 listener;

        public AdListenerWrapper(AdController adController, AdListener2 aListenerAdapter) {
            this.adController = adController;
            this.listener = aListenerAdapter;
        }

        @Override
        public void onAdStart() {
            super.onAdStart();
            this.listener.onAdStart();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            this.listener.onAdClosed();
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            // Cancels the pending timeout so it cannot report a failure after this dismissal.
            AdManager.getHandler(AdManager.this).removeCallbacksAndMessages(null);
            // a callback arriving after the timeout already reported failure is swallowed
            if (AdManager.isTimedOut(AdManager.this)) {
                AdManager.setTimedOut(AdManager.this, false);
            } else {
                this.listener.onAdDismissed();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            this.listener.onAdClicked();
        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();
            this.listener.onAdExposed();
        }

        @Override
        public void onAdLoadFail(String msg) {
            super.onAdLoadFail(msg);
            // Follows the same rule as onAdDismissed. When the failure comes from onTimeout,
            // timedOut is still false here, so it is forwarded.
            AdManager.getHandler(AdManager.this).removeCallbacksAndMessages(null);
            if (AdManager.isTimedOut(AdManager.this)) {
                AdManager.setTimedOut(AdManager.this, false);
            } else {
                this.listener.onAdLoadFail(msg);
            }
        }

        @Override
        public void onAdRewarded() {
            super.onAdRewarded();
            this.listener.onAdRewarded();
        }

        @Override
        public void onAdSkipped() {
            super.onAdSkipped();
            this.listener.onAdSkipped();
        }

        @Override
        public void onAdCompleted() {
            super.onAdCompleted();
            this.listener.onAdCompleted();
        }

        @Override
        public void onAdReady() {
            super.onAdReady();
            // Counts each ready ad per position id; skipped when the request or its id is null.
            if (this.adController.getAdRequest() != null && this.adController.getAdRequest().getPositionId() != null) {
                AppPrefs2.instance.incrementCounter(this.adController.getAdRequest().getPositionId());
            }
            // The tip is shown once on the top activity, then cleared even when there is no top
            // activity, so a tip that could not be shown is dropped.
            if (!TextUtils.isEmpty(AdManager.getTipText(AdManager.this))) {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    AdTipView adTipView = new AdTipView(topActivity);
                    adTipView.bind(AdManager.this.getAdRequest().getPositionId(), AdManager.getTipText(AdManager.this), null);
                    adTipView.show(AdManager.this.getAdRequest().getPositionId());
                }
                AdManager.setTipText(AdManager.this, null);
            }
            // The dialog config follows the same show-once-then-clear rule.
            if (AdManager.getDialogConfig(AdManager.this) != null) {
                Activity topActivity2 = ActivityUtils.getTopActivity();
                if (topActivity2 != null) {
                    new Dialog2(topActivity2).show(AdManager.getDialogConfig(AdManager.this));
                }
                AdManager.setDialogConfig(AdManager.this, null);
            }
            // Forwarded last, after any tip view and dialog have been shown.
            this.listener.onAdReady();
        }

        @Override
        public void onAdPlay() {
            super.onAdPlay();
            this.listener.onAdPlay();
        }

        @Override
        public void onAdError(StatusInfo errorInfo) {
            super.onAdError(errorInfo);
            this.listener.onAdError(errorInfo);
        }
    }
}
