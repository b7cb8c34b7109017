/*
 * Loads one draw-style video ad through the KsAdSDK load manager for a configured slot and adds it
 * to a container view when asked to show. onStartLoading hands requestDrawAd to the inherited
 * runWhenReady. The asynchronous DrawAdListener then takes one of two paths: it reports failure
 * through release and loadFailed, or it stores the first returned ad, builds an interaction
 * listener and tells the AdListener5 that the ad has loaded. showAd relies on that stored ad: it
 * re-attaches the listener and adds the ad's draw view to the request state's container. The
 * drawAd and interactionListener fields are the state these steps share, and the anonymous
 * callbacks reach them, and the inherited slotKey and listener, through the static accessors
 * declared below.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 Draw 广告
 */
public class KsDrawAdProvider extends KsBiddingAd {

    /**
     * Null until a load callback delivers a non-empty list, then holds the first ad of that list;
     * showAd and getAdInfo both read it.
     */
    private KsDrawAd drawAd;

    /**
     * Created in the load callback and attached to drawAd there, then attached again in showAd
     * just before the view is added, so the ad reports clicks and shows through this object.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Keeps no state of its own at construction; every argument goes to KsBiddingAd, which
     * provides slotKey, listener and requestState to the code below.
     */
    public KsDrawAdProvider(Context context, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem parentConfig, AdListener5 listener, AdRequestState requestState, String slotKey) {
        super(context, adLoader, parentConfig, listener, requestState, slotKey);
    }

    /**
     * Begins a load by scheduling the SDK request rather than calling the SDK at once.
     */
    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        // requestDrawAd is passed as a method reference, so runWhenReady decides when the request
        // is actually sent; the result arrives later on the DrawAdListener, not from this call.
        runWhenReady(this::requestDrawAd);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports this provider as usable for every slot and every request, since no condition is
     * checked before the return.
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Attaches the loaded draw view to the request's container; when any precondition fails, the
     * call silently does nothing and no callback fires.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Every part of this guard is needed: drawAd is null before a successful load, and an
        // Android view that already has a parent cannot be added to another ViewGroup, so a second
        // showAd call for the same view is skipped here instead of throwing.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null && requestState != null && requestState.getContainer() != null) {
            // The listener is set again here as well as at load time, so click and show events
            // route to this provider's AdListener5 whenever the view is placed.
            drawAd.setAdInteractionListener(interactionListener);
            // getDrawView is called a second time here, with the same activity used for the parent
            // check.
            requestState.getContainer().addView(drawAd.getDrawView(activity));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the scene from the inherited builder and sends one asynchronous draw-ad request;
     * exactly one of the two listener methods is expected to report the outcome.
     */
    private void requestDrawAd() {
        long startTime = System.currentTimeMillis();
        KsScene scene = buildSceneBuilder()
                .build();
        // loadDrawAd returns at once, so the timing taken around this method covers only building
        // and sending the request, not the network response.
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            // On an SDK error, the code logs the error against the slot, releases the provider and
            // reports the failure upward, in that order.
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(getSlotKeyOnError(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // release runs before loadFailed, so the base class clears its state before
                // failure listeners are told.
                releaseAdOnError(KsDrawAdProvider.this);
                // The failure message joins the numeric code and the SDK message, with a decoded
                // separator between them.
                handleLoadError(KsDrawAdProvider.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716171870272L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Accepts the load result. Only the first ad is ever used: for a list of three ads,
            // index 0 is stored and indices 1 and 2 are dropped.
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(getSlotKeyOnLoad(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list, and a list whose first entry is null all take the
                // else branch; for example, a list holding a single null is treated as an empty
                // load.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    // The ad is stored before anything reads it back, because the next lines fetch
                    // it through getDrawAd rather than through adList.
                    setDrawAd(KsDrawAdProvider.this, adList.get(0));
                    // Passes the ad's media extra info to the inherited handleExtraData before the
                    // loaded event fires, so that data is in place by the time onAdLoaded runs.
                    handleExtraData(getDrawAd(KsDrawAdProvider.this).getMediaExtraInfo());
                    // The listener is kept in a field, not only set on the ad, because showAd
                    // needs it again later.
                    setInteractionListener(KsDrawAdProvider.this, new KsDrawAd.AdInteractionListener() {
                        // Forwards clicks to the provider's AdListener5 when one is present.
                        @Override
                        public void onAdClicked() {
                            //广告点击
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getSlotKeyOnAdClick(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The null check and the call read the same listener field through two
                            // accessors, so the call only happens when the check saw a non-null
                            // listener.
                            if (getAdEventListenerForClickCheck(KsDrawAdProvider.this) != null)
                                getAdEventListenerForClick(KsDrawAdProvider.this).onAdClicked();
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716171870271L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Forwards impressions to AdListener5 with the same null-guard pattern as
                        // clicks.
                        @Override
                        public void onAdShow() {
                            //广告展示
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getSlotKeyOnAdShow(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The show event reaches AdListener5 only from here, when the SDK
                            // reports the impression, not when showAd adds the view.
                            if (getAdEventListenerForShowCheck(KsDrawAdProvider.this) != null)
                                getAdEventListenerForShow(KsDrawAdProvider.this).onAdShow();
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716171870271L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The video callbacks from here down only log against the slot key and
                        // forward nothing to AdListener5.
                        @Override
                        public void onVideoPlayStart() {
                            //广告视频开始播放
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getSlotKeyOnVideoStart(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716171870271L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            //广告视频暂停
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getSlotKeyOnVideoPause(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716171870271L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            //广告视频恢复播放
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getSlotKeyOnVideoResume(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716171870271L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            //广告视频播放完成
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getSlotKeyOnVideoEnd(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716171870271L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            //广告视频播放发生错误
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getSlotKeyOnVideoError(KsDrawAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716171870271L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Attaches the listener stored just above; reading it back through
                    // getInteractionListener yields the same object passed to
                    // setInteractionListener.
                    getDrawAd(KsDrawAdProvider.this).setAdInteractionListener(getInteractionListener(KsDrawAdProvider.this));
                    // The loaded event is sent only after the ad, the extra info and the
                    // interaction listener are all in place, so a listener that calls showAd at
                    // once finds a ready ad.
                    if (getAdEventListenerForLoadCheck(KsDrawAdProvider.this) != null)
                        getAdEventListenerForLoaded(KsDrawAdProvider.this).onAdLoaded();
                } else {
                    // An empty result is handled like an error: release first, then loadFailed,
                    // but with a fixed decoded message and no SDK code.
                    releaseAdWhenEmpty(KsDrawAdProvider.this);
                    // handleEmptyLoad and handleLoadError both end in the same loadFailed call, so
                    // upstream code cannot tell an empty load from an SDK error except by the
                    // message text.
                    handleEmptyLoad(KsDrawAdProvider.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716171870272L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the provider's slotKey for the error log; the value is whatever the constructor
     * passed to the base class.
     */
    public static String getSlotKeyOnError(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns the provider's AdListener5, which may be null; the caller has already checked it
     * through getAdEventListenerForLoadCheck.
     */
    public static AdListener5 getAdEventListenerForLoaded(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = provider.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads the first AdInfo of the loaded ad through reflection; call it only after a successful
     * load, since drawAd is dereferenced without a null check.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Uses the runtime class of the ad object, and getDeclaredField searches only that exact
        // class, not its superclasses, so the named field must be declared there or
        // NoSuchFieldException propagates through the throws clause.
        Class<?> clazz = drawAd.getClass();
        // setAccessible is needed because a declared field may be private; without it, field.get
        // would throw IllegalAccessException.
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The cast assumes the field holds an AdTemplate; any other type throws ClassCastException
        // to the caller.
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        // A null template yields null; a template with entries yields entry 0, so a list of two
        // AdInfo objects returns the first.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Returns the same listener field as getAdEventListenerForClick; it serves only as the null
     * test before the click is forwarded.
     */
    public static AdListener5 getAdEventListenerForClickCheck(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = provider.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdClicked, read again after the null test.
     */
    public static AdListener5 getAdEventListenerForClick(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = provider.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the stored interaction listener, which is null until a non-empty load has built it.
     */
    public static KsDrawAd.AdInteractionListener getInteractionListener(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener listener = provider.interactionListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Overwrites the provider's interaction listener and returns the value passed in, so a later
     * load replaces the earlier listener.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(KsDrawAdProvider provider, KsDrawAd.AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        provider.interactionListener = listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns slotKey for the click log line.
     */
    public static String getSlotKeyOnAdClick(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Reports an SDK load error to the base class through loadFailed with the combined code and
     * message.
     */
    public static void handleLoadError(KsDrawAdProvider provider, String message) {
        long startTime = System.currentTimeMillis();
        provider.loadFailed(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the provider before the error is reported; the effect of release is defined by the
     * base class.
     */
    public static void releaseAdOnError(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        provider.release();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored ad, null before the first successful load.
     */
    public static KsDrawAd getDrawAd(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        KsDrawAd ad = provider.drawAd;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Replaces the stored ad with the given one and returns it; a second successful load
     * overwrites the first ad.
     */
    public static KsDrawAd setDrawAd(KsDrawAdProvider provider, KsDrawAd ad) {
        long startTime = System.currentTimeMillis();
        provider.drawAd = ad;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Reports an empty or null ad list through the same loadFailed path used for SDK errors.
     */
    public static void handleEmptyLoad(KsDrawAdProvider provider, String decode) {
        long startTime = System.currentTimeMillis();
        provider.loadFailed(decode);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns slotKey for the video-error log.
     */
    public static String getSlotKeyOnVideoError(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns slotKey for the video-end log.
     */
    public static String getSlotKeyOnVideoEnd(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns slotKey for the video-resume log.
     */
    public static String getSlotKeyOnVideoResume(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns slotKey for the video-start log.
     */
    public static String getSlotKeyOnVideoStart(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns the listener field used as the null test before onAdShow is forwarded.
     */
    public static AdListener5 getAdEventListenerForShowCheck(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = provider.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns slotKey for the impression log.
     */
    public static String getSlotKeyOnAdShow(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns the listener that receives onAdShow, read again after the null test.
     */
    public static AdListener5 getAdEventListenerForShow(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = provider.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns slotKey for the video-pause log.
     */
    public static String getSlotKeyOnVideoPause(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns slotKey for the log written whenever a load callback arrives, before the list is
     * examined.
     */
    public static String getSlotKeyOnLoad(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String slotKey = provider.slotKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870272L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns the listener field used as the null test before onAdLoaded is sent.
     */
    public static AdListener5 getAdEventListenerForLoadCheck(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = provider.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Releases the provider when the load produced no usable ad, before handleEmptyLoad reports
     * it.
     */
    public static void releaseAdWhenEmpty(KsDrawAdProvider provider) {
        long startTime = System.currentTimeMillis();
        provider.release();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870273L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
