/*
 * Wraps one full-screen video ad from the KsAdSDK so that the KsBiddingAd base class can load,
 * show and inspect it. onStartLoading hands loadFullScreenVideoAd to runWhenReady, and the SDK
 * load callback stores the first returned ad in fullScreenVideoAd, passes its extra media info on,
 * and signals the shared listener. showAd then uses that stored ad: it attaches an interaction
 * listener that forwards click, dismiss, skip, play-start and play-end events to the same
 * inherited listener. Load errors and empty results both call resetState and then loadFailed. The
 * static accessors let the anonymous callbacks read the inherited logTag and listener fields and
 * the ad field through an explicit wrapper argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdWrapper extends KsBiddingAd {
    /**
     * Holds the first ad of the latest successful load and stays null until then. showAd checks it
     * for null, but getAdInfo dereferences it directly.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoListener;


    /**
     * Passes every argument unchanged to KsBiddingAd and does no setup of its own.
     */
    public KsFullScreenAdWrapper(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, positionConfigItem, adListener, adRequestState, str);
    }

    @Override
    public void onStartLoading() {
        // Each method here reads the clock before and after its body. It prints the elapsed
        // milliseconds followed by decoded text only when the difference exceeds the fixed
        // threshold.
        long time = System.currentTimeMillis();
        // The method reference defers the SDK request until the base class runs it, so this call
        // returns before any ad arrives. Results come back later through the load listener.
        runWhenReady(this::loadFullScreenVideoAd);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long time = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true without reading any state.
        return true;
    }

    @Override
    public boolean isValid() {
        long time = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true without looking at fullScreenVideoAd. Whether the ad can actually be shown
        // is decided in showAd.
        return true;
    }

    // Reads the SDK ad's internal AdInfo through reflection
    @Override
    public Object getAdInfo() throws Throwable {
        long time = System.currentTimeMillis();
        // The field name comes from a decoded string. getDeclaredField searches only the runtime
        // class's own fields, not its superclasses, and throws NoSuchFieldException when no field
        // matches. A null fullScreenVideoAd, meaning no successful load yet, makes this line throw
        // NullPointerException.
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field may be non-public. Without this call, get would throw IllegalAccessException.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo. All
        // such failures reach the caller through the declared Throwable.
        AdInfo info = (AdInfo) declaredField.get(this.fullScreenVideoAd);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void showAd(Activity activity) {
        long time = System.currentTimeMillis();
        // Showing needs three things: a loaded ad, the SDK reporting that ad as enabled, and a
        // non-null activity. If any is missing, the method does nothing and sends no callback, so
        // the caller gets no signal.
        if (this.fullScreenVideoAd != null && this.fullScreenVideoAd.isAdEnable() && activity != null) {
            // Builds a portrait play configuration, since showLandscape is false.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is set again on every show, so each call replaces the one
            // from the previous call.
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long time2 = System.currentTimeMillis();
                    // Logs the click under the inherited logTag with decoded message text.
                    AppLogger.info(KsFullScreenAdWrapper.getClickLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // getClickCallback and getClickListener both return the same listener field.
                    // The null check therefore guards the very object that is then called.
                    if (KsFullScreenAdWrapper.getClickCallback(KsFullScreenAdWrapper.this) != null) {
                        KsFullScreenAdWrapper.getClickListener(KsFullScreenAdWrapper.this).onAdClicked();
                    }
                    long time3 = System.currentTimeMillis();
                    if (time3 - time2 > 1716171870266L) {
                        System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long time2 = System.currentTimeMillis();
                    // The dismiss is logged before the listener is told.
                    AppLogger.info(KsFullScreenAdWrapper.getDismissLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenAdWrapper.getDismissCallback(KsFullScreenAdWrapper.this) != null) {
                        // Dismissal fires two events on the one listener, onAdDismissed and then
                        // onAdClosed. Both are skipped when the listener is null.
                        KsFullScreenAdWrapper.getDismissListener(KsFullScreenAdWrapper.this).onAdDismissed();
                        KsFullScreenAdWrapper.getCloseCallback(KsFullScreenAdWrapper.this).onAdClosed();
                    }
                    long time3 = System.currentTimeMillis();
                    if (time3 - time2 > 1716171870266L) {
                        System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long time2 = System.currentTimeMillis();
                    // Skip events are logged under logTag before they are forwarded.
                    AppLogger.info(KsFullScreenAdWrapper.getSkipLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // getSkipListener and getSkipCallback return the same field, so this null
                    // check covers the onSkippedVideo call.
                    if (KsFullScreenAdWrapper.getSkipListener(KsFullScreenAdWrapper.this) != null) {
                        KsFullScreenAdWrapper.getSkipCallback(KsFullScreenAdWrapper.this).onSkippedVideo();
                    }
                    long time3 = System.currentTimeMillis();
                    if (time3 - time2 > 1716171870266L) {
                        System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long time2 = System.currentTimeMillis();
                    // The end of playback is logged first.
                    AppLogger.info(KsFullScreenAdWrapper.getPlayEndLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The SDK's play-end event reaches the listener as onVideoPlayCompleted,
                    // guarded by a null check on the same field.
                    if (KsFullScreenAdWrapper.getPlayEndCallback(KsFullScreenAdWrapper.this) != null) {
                        KsFullScreenAdWrapper.getPlayEndListener(KsFullScreenAdWrapper.this).onVideoPlayCompleted();
                    }
                    long time3 = System.currentTimeMillis();
                    if (time3 - time2 > 1716171870266L) {
                        System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long time2 = System.currentTimeMillis();
                    // Play errors are only logged, with the numeric code and extra between decoded
                    // text, and are not forwarded to the listener.
                    AppLogger.info(KsFullScreenAdWrapper.getPlayErrorLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long time3 = System.currentTimeMillis();
                    if (time3 - time2 > 1716171870266L) {
                        System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long time2 = System.currentTimeMillis();
                    // The start of playback is logged under the inherited logTag.
                    AppLogger.info(KsFullScreenAdWrapper.getPlayStartLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The check and the call use two accessors that read the same listener field.
                    if (KsFullScreenAdWrapper.getPlayStartCallback(KsFullScreenAdWrapper.this) != null) {
                        KsFullScreenAdWrapper.getPlayStartListener(KsFullScreenAdWrapper.this).onVideoPlayStart();
                    }
                    long time3 = System.currentTimeMillis();
                    if (time3 - time2 > 1716171870266L) {
                        System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Runs only after the listener above is attached, so no early event is lost to a
            // missing listener.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, build);
        }
        long time4 = System.currentTimeMillis();
        if (time4 - time > 1716171870267L) {
            System.out.println(time4 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFullScreenVideoAd() {
        long time = System.currentTimeMillis();
        // The request is built from the base class's scene builder. The SDK replies asynchronously
        // on one of the listener methods below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long time2 = System.currentTimeMillis();
                // The error is logged with the SDK code and message joined by decoded text.
                AppLogger.error(KsFullScreenAdWrapper.getErrorLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The state is reset before the failure is reported, so the base class sees
                // cleared state when loadFailed runs.
                KsFullScreenAdWrapper.handleLoadError(KsFullScreenAdWrapper.this);
                // The failure reason is the code, a decoded separator, then the message. For
                // example, code 40003 with message "no fill" gives "40003", the separator, then
                // "no fill".
                KsFullScreenAdWrapper.reportLoadError(KsFullScreenAdWrapper.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long time3 = System.currentTimeMillis();
                if (time3 - time2 > 1716171870266L) {
                    System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long time2 = System.currentTimeMillis();
                // This success path logs at error level.
                AppLogger.error(KsFullScreenAdWrapper.getLoadLogTag(KsFullScreenAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as no ad and take
                // the same reset-then-fail path as onError. Only the first element is ever used,
                // and any further ads are ignored.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    KsFullScreenAdWrapper.handleNoAdResult(KsFullScreenAdWrapper.this);
                    // The failure reason for an empty result is a decoded string, not an SDK code.
                    KsFullScreenAdWrapper.reportEmptyAd(KsFullScreenAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // The ad is stored before handleExtraData and onAdLoaded run. That way the
                    // base class and the listener already see a usable ad, and a later showAd
                    // finds it.
                    KsFullScreenAdWrapper.setFullScreenVideoAd(KsFullScreenAdWrapper.this, list.get(0));
                    KsFullScreenAdWrapper ksFullScreenAdWrapper = KsFullScreenAdWrapper.this;
                    // Passes the ad's media extra info to the base class's handleExtraData.
                    ksFullScreenAdWrapper.handleExtraData(KsFullScreenAdWrapper.getFullScreenVideoAd(ksFullScreenAdWrapper).getMediaExtraInfo());
                    // The accessor that is null-checked and the one that is called both return the
                    // same listener field.
                    if (KsFullScreenAdWrapper.getLoadListener(KsFullScreenAdWrapper.this) != null) {
                        KsFullScreenAdWrapper.getLoadCallback(KsFullScreenAdWrapper.this).onAdLoaded();
                    }
                }
                long time3 = System.currentTimeMillis();
                if (time3 - time2 > 1716171870266L) {
                    System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long time2 = System.currentTimeMillis();
                long time3 = System.currentTimeMillis();
                if (time3 - time2 > 1716171870266L) {
                    System.out.println(time3 - time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored ad as it is, which may be null before a successful load. Taking the
     * wrapper as an argument lets the anonymous listeners reach the private field.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenAdWrapper.fullScreenVideoAd;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Writes the ad field and returns the same value. It is called only from the load callback.
     */
    public static KsFullScreenVideoAd setFullScreenVideoAd(KsFullScreenAdWrapper ksFullScreenAdWrapper, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long time = System.currentTimeMillis();
        ksFullScreenAdWrapper.fullScreenVideoAd = ksFullScreenVideoAd;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    /**
     * This getter and the other log-tag getters below all return the same inherited logTag. They
     * differ only in which callback uses them.
     */
    public static String getErrorLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Resets the base-class state after an SDK load error.
     */
    public static void handleLoadError(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        ksFullScreenAdWrapper.resetState();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the failure reason to the base class through loadFailed.
     */
    public static void reportLoadError(KsFullScreenAdWrapper ksFullScreenAdWrapper, String str) {
        long time = System.currentTimeMillis();
        ksFullScreenAdWrapper.loadFailed(str);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener. Every listener getter in this class returns that same field,
     * so any of them can be used for a null check.
     */
    public static AdListener5 getLoadCallback(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Log tag used when a load completes.
     */
    public static String getLoadLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same listener field, used as the null check before onAdLoaded.
     */
    public static AdListener5 getLoadListener(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Calls resetState exactly as handleLoadError does, for the case where the SDK returned no
     * usable ad.
     */
    public static void handleNoAdResult(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        ksFullScreenAdWrapper.resetState();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls loadFailed exactly as reportLoadError does. The reason text here comes from the
     * empty-result branch.
     */
    public static void reportEmptyAd(KsFullScreenAdWrapper ksFullScreenAdWrapper, String str) {
        long time = System.currentTimeMillis();
        ksFullScreenAdWrapper.loadFailed(str);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Log tag for skip events.
     */
    public static String getSkipLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same listener field, checked before a skip is forwarded.
     */
    public static AdListener5 getSkipListener(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Same listener field, which receives onSkippedVideo.
     */
    public static AdListener5 getSkipCallback(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Log tag for click events.
     */
    public static String getClickLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same listener field, which receives onAdClicked.
     */
    public static AdListener5 getClickListener(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Same listener field, checked before a click is forwarded.
     */
    public static AdListener5 getClickCallback(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Log tag for dismiss events.
     */
    public static String getDismissLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same listener field, checked before the dismiss and close events.
     */
    public static AdListener5 getDismissCallback(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Same listener field, which receives onAdDismissed.
     */
    public static AdListener5 getDismissListener(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Same listener field, which receives onAdClosed right after onAdDismissed.
     */
    public static AdListener5 getCloseCallback(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Log tag for play errors, the only event that is logged but never forwarded.
     */
    public static String getPlayErrorLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Log tag for the start of playback.
     */
    public static String getPlayStartLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same listener field, which receives onVideoPlayStart.
     */
    public static AdListener5 getPlayStartListener(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Same listener field, checked before the play-start event is forwarded.
     */
    public static AdListener5 getPlayStartCallback(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Log tag for the end of playback.
     */
    public static String getPlayEndLogTag(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        String str = ksFullScreenAdWrapper.logTag;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same listener field, which receives onVideoPlayCompleted.
     */
    public static AdListener5 getPlayEndListener(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Same listener field, checked before the play-end event is forwarded.
     */
    public static AdListener5 getPlayEndCallback(KsFullScreenAdWrapper ksFullScreenAdWrapper) {
        long time = System.currentTimeMillis();
        AdListener5 adListener5 = ksFullScreenAdWrapper.listener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1716171870267L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }
}
