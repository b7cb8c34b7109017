/*
 * Adapts a full-screen video ad from the TTAdSdk library to the app's bidding loader lifecycle.
 * onStartLoading builds an ad slot and asks the SDK's native loader for an ad. On success the
 * listener stores the ad, passes its media extra info to applyExtraParams, attaches a download
 * tracker and an interaction listener, and then signals the shared AdListener5 callback; on error
 * it marks the load as failed and reports the failure. showAd later reattaches the tracker and the
 * stored listener and shows the ad on an Activity, and it does nothing while no ad is stored. The
 * many package-private getters all read a few inherited fields (callback, tag, slotId, placement,
 * adInfo, application), so each SDK event reads their values at the moment it fires, while
 * getBidToken and getResponseJson serve the bidding side.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Loader for one full-screen video slot; the inherited base supplies the slot builder, the native
 * loader, the load-state hooks and the shared fields read by the getters below.
 */
public class FullScreenVideoAdImpl extends BaseBiddingAdLoader {

    /**
     * The loaded ad, null until onFullScreenVideoAdLoad stores it and again after destroy; showAd
     * and getMediaExtraInfo3 both read it directly.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Listener built when a load succeeds; it is kept in a field so showAd can attach the same
     * instance again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands every argument to the base loader unchanged; no SDK request is made until
     * onStartLoading runs.
     */
    public FullScreenVideoAdImpl(Context application, BaseAdLoader parent,
                                 PositionConfigBean.PositionConfigItem item, AdListener5 callback,
                                 AdRequestState adInfo, String slotId) {
        super(application, parent, item, callback, adInfo, slotId);
    }

    /**
     * Answers false on every call, whether or not an ad is stored.
     */
    @Override
    public boolean isValid() {
        // Elapsed time between two clock reads is compared with a large constant and printed only
        // when it exceeds it; the same pattern wraps each method here and never changes what the
        // method returns.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the JSONObject read from the loaded ad by getMediaExtraInfo3 as a plain Object; any
     * reflection failure reaches the caller as the declared Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getMediaExtraInfo3();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Runs the base cleanup first, then drops the stored ad so showAd and getMediaExtraInfo3 no
     * longer see it; the interaction listener field stays set.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the SDK's ad manager for a bidding token for a slot built by buildAdSlot, the same
     * builder onStartLoading uses, so the token and a later load describe the slot the same way.
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(
                buildAdSlot(),
                true,
                8
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous load: the method returns once the request is handed to the SDK, and
     * the outcome arrives later through the listener passed below.
     */
    @Override
    public void onStartLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        // The anonymous listener refers back to this loader, so its callbacks update this
        // instance's fields and state.
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            // Load failure path: logs the listener, slot id, placement, error code and message,
            // then moves the base into its error state and reports the code joined with the
            // message as the failure reason.
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(getTag(), this.toString() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        + getSlotIdForError() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        + getPlacementForError() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        + code + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                // The error state is marked before the failure is reported, so the base already
                // reflects the failed load when onLoadFailed runs.
                releaseAd();
                reportFailure(code + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171871249L) {
                    System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            // Success path; the order matters because every later step reads the ad back through
            // getFullScreenVideoAd, so it must be stored first, and the load callback fires last,
            // after the listener is attached.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getTagForLoad(), this.toString() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        + getSlotIdForLoad() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        + getPlacementForLoad());
                // Storing the ad here is what lets showAd, getResponseJson and getBidToken's
                // partner calls find it later.
                setFullScreenVideoAd(ad);
                // The ad's media extra info goes to the base through applyExtraParams as soon as
                // the ad exists, before any listener or callback sees it.
                applyExtraParams(getFullScreenVideoAd().getMediaExtraInfo());
                // Download events from the ad are routed to a tracker bound to this loader.
                getFullScreenVideoAd().setDownloadListener(new AppDownloadTracker(FullScreenVideoAdImpl.this));
                // Each interaction event logs with the loader's tag and then forwards to the
                // shared callback only when it is non-null; the listener is also kept in the field
                // for showAd.
                setInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Show event: logs the slot id and placement, notifies the callback, and then
                    // records a tracking event whether or not a callback exists.
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getTagForShow(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                                + getSlotId() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                                + getPlacementForShow());
                        // getShowCallback and getAdShowCallback return the same callback field, so
                        // this check guards the call on the next line.
                        if (getShowCallback() != null) {
                            getAdShowCallback().onAdShowed();
                        }
                        // Tracks the label of the request state when one is set and an empty
                        // string otherwise; getAdInfoCheck and getAdInfoForShow read the same
                        // field.
                        SingletonManager.getInstance(getApplication()).track(getAdInfoCheck() != null ? getAdInfoForShow().getLabel() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871248L) {
                            System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // Click on the video bar is forwarded as a plain ad click.
                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getTagForClick(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        // Null check and call go through two getters that return the same callback
                        // object.
                        if (getClickCallbackCheck() != null) {
                            getClickCallback().onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871249L) {
                            System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // Close event: the callback hears beforeAdClosed and then onAdClosed, always
                    // in that order and only when a callback is set.
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getTagForClose(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        // Both calls below go to the same callback object that this check tests.
                        if (getDismissCallback() != null) {
                            getCloseCallback().beforeAdClosed();
                            getDismissListener().onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871249L) {
                            System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // Completion event: notifies the callback when one is set, then releases the
                    // singleton tied to the application.
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getTagForComplete(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (getCompleteCallbackCheck() != null) {
                            getCompleteCallback().onVideoFinish();
                        }
                        // The release runs even when no callback is set, so it happens on every
                        // reported completion.
                        SingletonManager.getInstance(getCompleteApplication()).release();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871249L) {
                            System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // Skip event is forwarded unchanged to the callback's onSkippedVideo.
                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getTagForSkip(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (getSkipCallbackCheck() != null) {
                            getSkipCallback().onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871249L) {
                            System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                // Attaches the freshly stored listener to the ad now; showAd attaches it again
                // before each show, so both paths use this one instance.
                getFullScreenVideoAd().setFullScreenVideoAdInteractionListener(getInteractionListener());
                // The load callback fires only after the ad, extra params, tracker and listener
                // are all in place, so a caller that shows the ad from onAdLoaded finds it ready.
                if (getLoadCallbackCheck() != null) {
                    getLoadCallback().onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171871249L) {
                    System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            // Cache notification without an ad argument only logs; it does not change load state.
            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getTagForCached(), this.toString() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171871249L) {
                    System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            // Cache notification carrying the ad does no work of its own; the ad was already
            // stored on load.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171871249L) {
                    System.out.println(l + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every instance reports the INTERACTION source type.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Shows the stored ad on the given activity; with no stored ad or a null activity the call
     * does nothing and raises nothing.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenAd != null && activity != null) {
            // A new download tracker and the listener from the load are attached on every show, so
            // repeated calls rebind both before the ad appears.
            fullScreenAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene constant and null as the last argument.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private accessors for the ad and listener fields, used by the anonymous SDK
     * listeners instead of touching the fields directly.
     */
    TTFullScreenVideoAd getFullScreenVideoAd() {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd ad = fullScreenAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Sole writer of the ad field outside destroy; called only from the load success path in the
     * code shown.
     */
    void setFullScreenVideoAd(TTFullScreenVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAd = ad;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever listener was last stored, null before the first successful load.
     */
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener() {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = interactionListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Replaces the stored listener; the SDK only sees the new one after
     * setFullScreenVideoAdInteractionListener is called again.
     */
    void setInteractionListener(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        interactionListener = listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited slot id; used in the show log, while the error and load logs read the
     * same field through their own getters.
     */
    public String getSlotId() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = slotId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Placement read at show time; getPlacementForError and getPlacementForLoad return the same
     * inherited field.
     */
    String getPlacementForShow() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = placement;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * getAdInfoCheck and getAdInfoForShow both return the inherited request state; the show
     * handler tests one and reads the label through the other.
     */
    AdRequestState getAdInfoCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestState value = adInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdRequestState getAdInfoForShow() {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestState value = adInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Every AdListener5 getter from here through getCompleteCallbackCheck returns the same
     * inherited callback field; each listener site null-checks through one and calls through
     * another, and both yield the same object.
     */
    AdListener5 getShowCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * getApplication and getCompleteApplication both return the inherited application field, used
     * to look up the singleton for tracking and release.
     */
    Application getApplication() {
        long currentTimeMillis = System.currentTimeMillis();
        Application value = application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Used by the close handler for beforeAdClosed; same object as getDismissListener.
     */
    AdListener5 getCloseCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getDismissListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    Application getCompleteApplication() {
        long currentTimeMillis = System.currentTimeMillis();
        Application value = application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Used by the completion handler; getCompleteCallbackCheck returns the same field for its null
     * check.
     */
    AdListener5 getCompleteCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getSkipCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getClickCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getLoadCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getAdShowCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getDismissCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null-check getters for the skip, click, load and completion sites; each mirrors the calling
     * getter of the same event.
     */
    AdListener5 getSkipCallbackCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getClickCallbackCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getLoadCallbackCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    AdListener5 getCompleteCallbackCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 value = callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * getTag and every getTagFor getter below return the same inherited tag field, so all log
     * lines for this loader share one tag.
     */
    public String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getTagForShow() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getTagForClose() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getTagForComplete() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getTagForSkip() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getTagForLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getTagForClick() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getTagForCached() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Slot id read for the error log; same field as getSlotId and getSlotIdForLoad.
     */
    String getSlotIdForError() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = slotId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getSlotIdForLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = slotId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Placement getters for the error and load logs; both return the same inherited field as
     * getPlacementForShow.
     */
    String getPlacementForError() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = placement;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    String getPlacementForLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = placement;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Public entry for reporting a failed load; it forwards the reason to the base onLoadFailed
     * unchanged.
     */
    public void reportFailure(String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        onLoadFailed(reason);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only calls markLoadError on the base; the stored ad and listener fields are left as they
     * are.
     */
    void releaseAd() {
        long currentTimeMillis = System.currentTimeMillis();
        markLoadError();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the media extra info through the ad's internal objects by reflection
    public JSONObject getMediaExtraInfo3() throws Throwable {
        // Starts from the stored ad, reads a field of it, reads a field of that value, then calls
        // a no-argument method on the result and casts what it returns to JSONObject; the names
        // come from IIi1Ill.li1llI1ll, and if any step cannot be resolved the exception propagates
        // out of this method and through getResponseJson.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = (JSONObject) ReflectUtils
                .reflect(
                        (Object) ReflectUtils
                                .reflect(
                                        (Object) ReflectUtils
                                                .reflect(
                                                        fullScreenAd
                                                )
                                                .field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                                                .get()
                                )
                                .field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                                .get()
                )
                .method(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                .get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871249L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return object;
    }

}
