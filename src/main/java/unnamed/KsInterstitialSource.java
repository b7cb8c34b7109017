/*
 * Adapts the Kuaishou interstitial ad SDK to the bidding ad base class. onStartLoading hands
 * loadInterstitialAd to runWhenReady, and that method asks the SDK load manager for ads with the
 * scene from buildSceneBuilder. On success the first returned ad is stored in interstitialAd, its
 * media extra info goes to handleExtraData, and a new interaction listener is stored in
 * interactionListener and attached before the shared AdListener5 hears onAdLoaded. SDK errors and
 * empty results both call resetState and then loadFailed. showAd later plays the stored ad,
 * getAdInfo reads the ad's template by reflection, and the static helpers at the end let the
 * anonymous callbacks read and write this instance's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Loading must finish before showing or inspecting: interstitialAd and interactionListener stay
 * null until onInterstitialAdLoad receives a non-empty list, so showAd does nothing and getAdInfo
 * cannot read a template before then.
 */
public class KsInterstitialSource extends KsBiddingAd {

    /**
     * Holds the first ad from the most recent successful load, written only through
     * setInterstitialAd. showAd checks it for null, but getAdInfo dereferences it directly, so
     * getAdInfo has the precondition that a load has already succeeded.
     */
    private KsInterstitialAd interstitialAd;

    /**
     * Created fresh on every successful load and attached to the ad both right after loading and
     * again in each showAd call, so each SDK callback goes through this object to the shared
     * listener.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the base class, which keeps the listener, placement id
     * and request state that the callbacks below read through the static helpers.
     */
    public KsInterstitialSource(Context context, BaseAdLoader loader,
                                PositionConfigBean.PositionConfigItem configItem, AdListener5 listener,
                                AdRequestState requestState, String positionKey) {
        super(context, loader, configItem, listener, requestState, positionKey);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the SDK keeps its ad template in a private field
        Field declaredField = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Private fields cannot be read through reflection until access checks are turned off on
        // the Field object.
        declaredField.setAccessible(true);
        Object obj = declaredField.get(interstitialAd);
        // A null field value passes the cast and is handled on the next line; a value of any other
        // type throws ClassCastException here.
        AdTemplate templat = (AdTemplate) obj;
        // The null check must come first, because adInfoList would be read on a null template
        // otherwise; an empty list also falls through to null instead of an index error.
        AdInfo adInfo = templat != null && templat.adInfoList.size() > 0 ? templat.adInfoList.get(0) : null;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        this.runWhenReady(() -> loadInterstitialAd());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType value = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null && activity != null) {
            // A default play config is built first; the sound setting below is applied to the
            // built object rather than through the builder.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .build();
            // Attaches the listener again before each show, so the callbacks of this show reach
            // the listener created during the most recent load.
            interstitialAd.setAdInteractionListener(interactionListener);
            // playMode 0 leaves the SDK's default sound setting untouched. playMode 1 passes false
            // and mutes the video. Any other value passes true, so for example playMode 2 turns
            // sound on.
            if (this.playMode != 0) {
                videoPlayConfig.setVideoSoundEnable(this.playMode != 1);
            }
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716171870276L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716171870276L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts one asynchronous SDK request. Exactly which of the callbacks below runs, and when, is
     * up to the SDK; this method returns as soon as the request is handed over.
     */
    private void loadInterstitialAd() {
        long startTime = System.currentTimeMillis();
        // The scene built by the base class's buildSceneBuilder carries the request parameters;
        // only the built scene is passed to the load manager.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildSceneBuilder().build(),
            new KsLoadManager.InterstitialAdListener() {

                @Override
                public void onError(int code, String msg) {
                    long startTime = System.currentTimeMillis();
                    String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                    AppLogger.error(getErrorTag(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    // State is reset before the failure is reported, so anything that reacts to
                    // loadFailed sees this source already cleared.
                    onLoadFailed(KsInterstitialSource.this);
                    reportLoadError(KsInterstitialSource.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1716171870276L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(getRequestTag(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1716171870276L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksList) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(getLoadTag(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + ksList);
                    // A null list and a zero-length list are treated the same way: no ad is stored
                    // and the load is reported as failed.
                    if (ksList != null && ksList.size() != 0) {
                        // Only the first ad is kept; any further ads in the list are ignored. For
                        // example, a list of three ads stores the one at index 0.
                        setInterstitialAd(KsInterstitialSource.this, ksList.get(0));
                        // Reads the ad back through getInterstitialAd, which only works because it
                        // was stored on the line above; its media extra info goes to the base
                        // class's handleExtraData.
                        KsInterstitialSource.this.handleExtraData(getInterstitialAd(KsInterstitialSource.this).getMediaExtraInfo());
                        setInteractionListener(KsInterstitialSource.this, new KsInterstitialAd.AdInteractionListener() {

                            @Override
                            public void onAdClicked() {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getClickTag(KsInterstitialSource.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // getAdClickListener and getClickCallback both read the same
                                // listener field, so the null check and the call act on one
                                // object.
                                if (getAdClickListener(KsInterstitialSource.this) != null) {
                                    getClickCallback(KsInterstitialSource.this).onAdClicked();
                                }
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getPositionKey(KsInterstitialSource.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdShow() {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getSourceTag(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getAdShowListener(KsInterstitialSource.this) != null) {
                                    getAdShowCallback(KsInterstitialSource.this).onAdShow();
                                }
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onPageDismiss() {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getDismissTag(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getAdCloseListener(KsInterstitialSource.this) != null) {
                                    getAdCloseCallback(KsInterstitialSource.this).onAdClosed();
                                }
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onSkippedAd() {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getPlacementId(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getVideoListener(KsInterstitialSource.this) != null) {
                                    getSkipListener(KsInterstitialSource.this).onSkippedVideo();
                                }
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getPlayEndTag(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getPlacementKey(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoPlayStart() {
                                long startTime = System.currentTimeMillis();
                                AppLogger.info(getPlayStartTag(KsInterstitialSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - startTime;
                                if (duration > 1716171870275L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                        // The new listener is attached right away, so callbacks fired before any
                        // showAd call already reach it; showAd attaches it a second time.
                        getInterstitialAd(KsInterstitialSource.this).setAdInteractionListener(getInteractionListener(KsInterstitialSource.this));
                        // onAdLoaded is sent last, after the ad, its extra data and the listener
                        // are all in place, so a caller that shows the ad at once finds everything
                        // set.
                        if (getLoadListener(KsInterstitialSource.this) != null) {
                            getLoadCallback(KsInterstitialSource.this).onAdLoaded();
                        }
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1716171870276L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // An empty result goes through resetState and then loadFailed with a fixed
                        // message, mirroring the order used in onError.
                        handleEmptyResult(KsInterstitialSource.this);
                        reportLoadFailure(KsInterstitialSource.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1716171870276L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716171870276L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

    }
    /**
     * Returns the shared AdListener5 of the given instance. This and the other listener getters
     * below all read the same listener field, so they differ only in name; the anonymous callbacks
     * use them to reach it.
     */
    public static AdListener5 getClickCallback(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used as the null check before getLoadCallback sends onAdLoaded; both read the same listener
     * field.
     */
    public static AdListener5 getLoadListener(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Writes the listener field and returns the value passed in, so a caller may chain on the
     * result; on a load it replaces any listener from an earlier load.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialSource ksInterstitialSource, KsInterstitialAd.AdInteractionListener adInteractionListener) {
        long startTime = System.currentTimeMillis();
        ksInterstitialSource.interactionListener = adInteractionListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Used as the null check before getSkipListener sends onSkippedVideo.
     */
    public static AdListener5 getVideoListener(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns placementId. This and every other string getter below return that same field, so
     * each log line from the callbacks is tagged with the placement id whatever the getter's name.
     */
    public static String getErrorTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Clears state through resetState when the SDK returns no ads; reportLoadFailure is expected
     * to follow.
     */
    public static void handleEmptyResult(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        ksInterstitialSource.resetState();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Log tag for the end of video playback; returns placementId.
     */
    public static String getPlayEndTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Log tag for video play errors; returns placementId.
     */
    public static String getPlacementKey(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the stored ad, which is null until a load has succeeded.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd ksInterstitialAd = ksInterstitialSource.interstitialAd;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksInterstitialAd;
    }

    /**
     * Log tag for skipped ads; returns placementId.
     */
    public static String getPlacementId(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Clears state through resetState when the SDK reports an error; reportLoadError follows it in
     * onError.
     */
    public static void onLoadFailed(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        ksInterstitialSource.resetState();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Log tag for the request result count; returns placementId.
     */
    public static String getRequestTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the shared listener that receives onAdShow.
     */
    public static AdListener5 getAdShowCallback(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for impressions; returns placementId.
     */
    public static String getSourceTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Log tag for clicks; returns placementId.
     */
    public static String getClickTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the shared listener that receives onAdClosed when the ad page is dismissed.
     */
    public static AdListener5 getAdCloseCallback(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for the load result; returns placementId.
     */
    public static String getLoadTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Log tag for the SDK's close callback; returns placementId.
     */
    public static String getPositionKey(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the shared listener that receives onSkippedVideo.
     */
    public static AdListener5 getSkipListener(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for page dismissal; returns placementId.
     */
    public static String getDismissTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used as the null check before getAdShowCallback sends onAdShow.
     */
    public static AdListener5 getAdShowListener(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for the start of video playback; returns placementId.
     */
    public static String getPlayStartTag(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        String str = ksInterstitialSource.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the shared listener that receives onAdLoaded once an ad and its interaction listener
     * are stored.
     */
    public static AdListener5 getLoadCallback(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used as the null check before getAdCloseCallback sends onAdClosed.
     */
    public static AdListener5 getAdCloseListener(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the interaction listener stored by setInteractionListener; it is null before the
     * first successful load.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener adInteractionListener = ksInterstitialSource.interactionListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Used as the null check before getClickCallback sends onAdClicked.
     */
    public static AdListener5 getAdClickListener(KsInterstitialSource ksInterstitialSource) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksInterstitialSource.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Passes the joined code and message of an SDK error to the base class's loadFailed; it runs
     * after onLoadFailed has already reset state.
     */
    public static void reportLoadError(KsInterstitialSource ksInterstitialSource, String str) {
        long startTime = System.currentTimeMillis();
        ksInterstitialSource.loadFailed(str);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870276L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the ad and returns it unchanged; a later successful load overwrites the previous ad.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialSource ksInterstitialSource, KsInterstitialAd ksInterstitialAd) {
        long startTime = System.currentTimeMillis();
        ksInterstitialSource.interstitialAd = ksInterstitialAd;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksInterstitialAd;
    }

    /**
     * Passes the fixed empty-result message to loadFailed; it runs after handleEmptyResult has
     * already reset state.
     */
    public static void reportLoadFailure(KsInterstitialSource ksInterstitialSource, String str) {
        long startTime = System.currentTimeMillis();
        ksInterstitialSource.loadFailed(str);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
