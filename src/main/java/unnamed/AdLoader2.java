/*
 * Loads up to two ads at once, a primary and an optional secondary placement, and turns their
 * callbacks into one sequence of events on an ExternalListener. load starts both controllers and
 * routes every callback through the inner AdListener. Shared atomic flags record which side loaded
 * or failed, and a lock-guarded race between load and timeout makes sure only one of onAdLoaded or
 * onTimeout reaches the listener. scheduleTimeout should be called alongside load so the timers
 * can fire. show then picks a ready controller, preferring the higher eCPM, and arms an expiry
 * timer that stops it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoader2 {
    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds -1 until getLoadTimeoutSeconds first reads the splash settings.
     */
    private int cachedLoadTimeout = -1;
    private AdController primaryController;
    private AdController secondaryController;
    private AdController currentController;
    /**
     * Whole seconds reached by whichever timer fired last; stays -1 until onDelayElapsed or
     * onTimeout runs.
     */
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);
    /**
     * Set once the listener has been told the ad loaded; under lock it stops onTimeout from also
     * firing.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * Set when the primary controller reports a load.
     */
    private final AtomicBoolean notified = new AtomicBoolean(false);

    /**
     * Set when the secondary controller reports a load, despite the name; show reads it to decide
     * whether the secondary controller is usable.
     */
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);
    /**
     * Set when the primary controller reports a failure.
     */
    private final AtomicBoolean failed = new AtomicBoolean(false);
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);
    /**
     * Set by onTimeout; afterwards AdListener.onAdLoaded ignores any late load.
     */
    private final AtomicBoolean loadTimedOut = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * True only when load received a non-empty secondary id; it changes how failures are judged.
     */
    private final AtomicBoolean hasSecondary = new AtomicBoolean(false);
    /**
     * Runs the load-timeout callbacks posted by scheduleTimeout on the main thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the post-show expiry that stops the displayed controller; the primary's terminal
     * callbacks clear it.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    private ExternalListener listener;
    private LoadCallback internalListener;

    public interface ExternalListener {
        void onPrimaryResult(boolean success);

        void onAdDismissed();

        void onTimeout();

        void onFallback();

        void onAdShown();

        void onAdLoaded();
    }

    public interface LoadCallback {
        void onPrimaryResult(boolean success);

        void onAdDismissed();

        void onSecondaryResult(boolean success);

        void onFallbackResult(boolean success);

        void onAdShown();

        void onAdClicked();

        void onAdFailed(String err);

        void onAdLoaded();
    }

    public static class AdConfig {

        @JSONField(name = "userGroup")
        public String userGroup;

        @JSONField(name = "timeout")
        public int timeout;

        public String[] getUserGroupList() {
            if (userGroup != null) {
                // Returns null when no user group is set, otherwise the split parts.
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                return null;
            }
        }

    }

    /**
     * Shared by both controllers' callbacks, so the flags it reads reflect either side.
     */
    private class AdListener implements LoadCallback {
        /**
         * Records a click.
         */
        public boolean clicked = false;

        @Override
        public void onPrimaryResult(boolean success) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLoader2 parent = AdLoader2.this;
            if (parent.listener != null) {
                parent.listener.onPrimaryResult(success);
            }
        }

        @Override
        public void onSecondaryResult(boolean success) {
            // Closing a controller is reported to the external listener as onPrimaryResult,
            // carrying whether its ad source is still available.
            onPrimaryResult(success);
        }

        @Override
        public void onFallbackResult(boolean success) {
            // A finished video is also reported as onPrimaryResult.
            onPrimaryResult(success);
        }

        @Override
        public void onAdLoaded() {
            // Shares the lock with onTimeout, so a load and a timeout landing together resolve to
            // exactly one notification.
            synchronized (lock) {
                // A timeout already won the race, so the late load is dropped.
                if (loadTimedOut.get()) {
                    return;
                }
                AdLoader2 parent = AdLoader2.this;
                // Cancels the pending timeout posts so onTimeout cannot fire after the load is
                // reported.
                parent.cancelTimeout();
                if (parent.listener != null && !parent.finished.get()) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    parent.listener.onAdLoaded();
                    parent.finished.set(true);
                }
            }
        }

        @Override
        public void onAdFailed(String err) {
            // With two placements, one failure is not final: the caller falls back only when both
            // have failed.
            if (hasSecondary.get()) {
                if (failed.get() && secondaryFailed.get()) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;
                    cancelTimeout();
                    ExternalListener listener = AdLoader2.this.listener;
                    if (listener != null) {
                        listener.onFallback();
                    }
                    return;
                }
                // The other placement already loaded, so the failure is reported as a load
                // instead; for example primary loaded, secondary failed, gives onAdLoaded.
                if (notified.get() || primaryLoaded.get()) {
                    cancelTimeout();
                    ExternalListener listener = AdLoader2.this.listener;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
                // Only one side has failed and the other is still pending, so nothing is reported
                // yet.
                return;
            }

            // Single placement: the primary's failure leads straight to onFallback.
            if (failed.get()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;
                cancelTimeout();
                ExternalListener listener = AdLoader2.this.listener;
                if (listener != null) {
                    listener.onFallback();
                }
            }
        }

        @Override
        public void onAdShown() {
            AdLoader2 parent = AdLoader2.this;
            if (parent.listener != null) {
                parent.listener.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            this.clicked = true;
        }

        @Override
        public void onAdDismissed() {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            ExternalListener listener = AdLoader2.this.listener;
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    }

    public AdController getCurrentController() {
        return currentController;
    }

    /**
     * Creates the primary controller with auto-load on and starts it; its callbacks set the shared
     * flags before forwarding to callback.
     */
    private void loadPrimaryAd(Context context, String primaryId, ViewGroup container, final @NonNull LoadCallback callback) {
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setPositionId(primaryId);
        request.setContainer(container);
        request.setAutoLoad(true);
        request.setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));

        primaryController = ComponentManager.Companion.getInstance().getAdComponent().createAd(request, new AdListener2() {
            // Asks the ad component whether the loaded ad's source type is available; false while
            // the controller or its ad info is missing.
            private boolean isAvailable() {
                boolean available = false;
                if (primaryController != null
                        && primaryController.getAdInfo() != null) {
                    available = ComponentManager.Companion.getInstance().getAdComponent().isSourceAvailable(primaryController.getAdInfo().getSourceType());
                }
                return available;
            }


            @Override
            public void onAdFailed(String err) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;

                // A failed primary can no longer be on screen, so any pending expiry stop is
                // dropped.
                delayHandler.removeCallbacksAndMessages(null);
                failed.set(true);
                callback.onAdFailed(err);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Marks the primary as ready before forwarding, so show and the failure logic see
                // it.
                notified.set(true);
                callback.onAdLoaded();
            }

            @Override
            public void onVideoFinished() {
                delayHandler.removeCallbacksAndMessages(null);
                // Each terminal callback clears the expiry timer first, so stop is not called on
                // an ad that has already ended.
                callback.onFallbackResult(isAvailable());
            }

            @Override
            public void onAdClosed() {
                delayHandler.removeCallbacksAndMessages(null);
                callback.onSecondaryResult(isAvailable());
            }

            @Override
            public void onSkippedVideo() {
                delayHandler.removeCallbacksAndMessages(null);
                callback.onPrimaryResult(isAvailable());
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onAdShown();
            }

            @Override
            public void onAdShowFailed(StatusInfo info) {
                super.onAdShowFailed(info);
                delayHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{});

                // A failed show is treated like a dismissal so the caller can move on.
                callback.onAdDismissed();

            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }
        });

        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        startAd(primaryController);
    }

    /**
     * init must come before load on each controller.
     */
    private void startAd(AdController controller) {
        controller.init();
        controller.load();
    }

    /**
     * Returns the smaller of the load timeout, converted to ms, and the configured interval; for
     * example timeout 3 s and interval 5000 gives 3000, interval 2000 gives 2000.
     */
    private int computeTimeoutMillis() {
        int timeout = this.getLoadTimeoutSeconds() * 1000;
        int interval = ConfigCache.getInstance().getInterval();
        return timeout >= interval ? interval : timeout;
    }

    /**
     * Final timeout: reports onTimeout only if no load has been delivered yet, and sets
     * loadTimedOut so later loads are ignored.
     */
    private void onTimeout(int delaySeconds) {
        // Stores whole seconds by integer division, for example 5000 gives 5.
        elapsedSeconds.set(delaySeconds / 1000);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds.get() + StringDecoder.decode(new byte[]{}, new byte[]{});
        synchronized (lock) {
            if (!finished.get()) {
                loadTimedOut.set(true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                ExternalListener listener = this.listener;
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        }
    }

    /**
     * Mirrors loadPrimaryAd for the secondary placement, setting secondaryFailed and primaryLoaded
     * instead; its callbacks do not clear the expiry timer.
     */
    private void loadSecondaryAd(Context context, String secondaryId, ViewGroup container, LoadCallback callback) {
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setPositionId(secondaryId);
        request.setContainer(container);
        request.setAutoLoad(true);
        request.setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));

        secondaryController = ComponentManager.Companion.getInstance().getAdComponent().createAd(request, new AdListener2() {
            private boolean isAvailable() {
                boolean available = false;
                if (secondaryController != null
                        && secondaryController.getAdInfo() != null) {
                    available = ComponentManager.Companion.getInstance().getAdComponent().isSourceAvailable(secondaryController.getAdInfo().getSourceType());
                }

                return available;
            }


            @Override
            public void onAdFailed(String err) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;
                secondaryFailed.set(true);
                callback.onAdFailed(err);
            }

            @Override
            public void onVideoFinished() {
                callback.onFallbackResult(isAvailable());
            }

            @Override
            public void onAdClosed() {
                callback.onSecondaryResult(isAvailable());
            }

            @Override
            public void onSkippedVideo() {
                callback.onPrimaryResult(isAvailable());
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                primaryLoaded.set(true);
                // Only report once the load timeout window has already elapsed
                long time = elapsedSeconds.get() * 1000;
                if (time >= computeTimeoutMillis()) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onAdShown();
            }
        });
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryId;
        startAd(secondaryController);
    }

    /**
     * Marks hasSecondary first, because the failure logic reads it as soon as either controller
     * calls back; the primary is started before the secondary.
     */
    public void load(@NonNull Context primary, @NonNull String primaryId,
                     @Nullable String secondaryId, @NonNull ViewGroup target) {


        internalListener = new AdListener();

        if (!TextUtils.isEmpty(secondaryId)) {
            hasSecondary.set(true);
        }
        loadPrimaryAd(primary, primaryId, target, internalListener);
        if (hasSecondary.get()) {
            loadSecondaryAd(primary, secondaryId, target, internalListener);
        }
    }

    /**
     * Fired by show's expiry timer; stops whichever controller is currently shown.
     */
    private void notifyDelayedExpiry(int delaySeconds) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySeconds
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdController current = this.currentController;
        if (current != null) {
            current.stop();
        }
    }


    /**
     * Early timer fired just before the load timeout; if the secondary has already loaded it
     * reports the load now, which cancels the final timeout.
     */
    private void onDelayElapsed(int currentDelaySeconds) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDelaySeconds
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Lets a secondary load that arrives after this point pass its threshold check and report
        // at once.
        elapsedSeconds.set(currentDelaySeconds / 1000);
        if (primaryLoaded.get()) {
            internalListener.onAdLoaded();
        }
    }


    /**
     * Releases both controllers and nulls the fields so a repeated call does nothing.
     */
    public void destroy() {
        if (primaryController != null) {
            primaryController.destroy();
            primaryController = null;
        }

        if (secondaryController != null) {
            secondaryController.destroy();
            secondaryController = null;
        }
    }

    public void setListener(ExternalListener listener) {
        this.listener = listener;
    }

    /**
     * Removes both posted timeout callbacks, the early one and the final one.
     */
    public void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Picks what to show: the primary if it loaded, the secondary if only it loaded, or the higher
     * eCPM when both did.
     */
    public void show(Activity activity) {
        currentController = null;
        if (notified.get()) {
            currentController = primaryController;
        }

        if (primaryLoaded.get()) {

            if (currentController == null) {
                currentController = secondaryController;
                int time = computeTimeoutMillis();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + time
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Both ads are ready: show the one with the higher eCPM
                double primary = currentController.getAdInfo().getEcpm();
                double secondary = secondaryController.getAdInfo().getEcpm();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + primary
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondary;
                // Strictly higher only, so a tie keeps the primary; for example primary 12.5
                // against secondary 10 keeps the primary.
                if (secondary > primary) {
                    currentController = secondaryController;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        // Nothing is shown when neither side loaded, and any old expiry timer is cleared.
        if (currentController != null) {
            currentController.beforeShow();
            currentController.show(activity);
            String network = currentController.getSourceInfo() != null ? currentController.getSourceInfo().getAdName() : "";
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + network;

            // -1 disables the expiry; otherwise the value is in seconds and is converted to ms for
            // the post.
            int interval = ConfigCache.getInstance().getExpirySeconds();
            if (interval != -1) {
                // Replaces any earlier expiry so only the latest show schedules a stop.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(() -> notifyDelayedExpiry(interval), interval * 1000L);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            delayHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Posts two timers on the main thread: onDelayElapsed 10 ms before the computed delay, and
     * onTimeout at the full interval. For example, timeout 3 s and interval 5000 give posts at
     * 2990 and 5000 ms.
     */
    public void scheduleTimeout() {
        // Clears earlier posts so repeated calls do not stack timers.
        cancelTimeout();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int interval = ConfigCache.getInstance().getInterval();
        int delay = this.computeTimeoutMillis();
        // A zero or negative delay skips the early timer; the final timeout is still posted.
        if (delay > 0) {
            timeoutHandler.postDelayed(() -> onDelayElapsed(delay), delay - 10);
        }
        timeoutHandler.postDelayed(() -> onTimeout(interval), interval);
    }

    public int getLoadTimeoutSeconds() {
        // The cache is filled on first use; if the settings themselves return -1, they are read
        // again on every call.
        if (cachedLoadTimeout == -1) {
            cachedLoadTimeout = SplashSettings.getInstance().getTimeout();
        }
        return cachedLoadTimeout;
    }

}
