/*
 * Loads and shows a full-screen video ad for one configured position through the openadsdk
 * library, with bidding support from BaseBiddingAdLoader. onStartLoading builds an AdSlot from
 * codeId and any bid markup and requests the ad. On success it stores the ad, plus an interaction
 * listener that forwards show, click, skip, completion and close events to adListener, then
 * reports onAdLoaded. showAd plays the stored ad, so it depends on a prior successful load; until
 * then the field is null and showAd does nothing. getBidToken builds the same slot to get a
 * bidding token, and getResponseJson reads response data out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAdLoader extends BaseBiddingAdLoader {
    /**
     * Set only by onFullScreenVideoAdLoad, so it holds the ad from the last successful load and
     * stays null before one. showAd and parseExtraInfo both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created on each successful load and kept here so showAd can attach it to the ad again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdLoader(Context context, BaseAdLoader baseLoader, PositionConfigBean.PositionConfigItem adReader, AdListener5 listener, AdRequestState requestState, String logTag) {
        super(context, baseLoader, adReader, listener, requestState, logTag);
    }

    /**
     * Requests a 500 by 500 express size, deep-link support and vertical orientation for the
     * position's codeId. onStartLoading and getBidToken both call it, so their slots match.
     */
    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.codeId).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty is true for both null and "", so withBid is added only when bid markup
        // is present; otherwise the slot describes an ordinary request.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }
        // configureBuilder gets the builder before build(), so anything it sets becomes part of
        // the returned slot.
        configureBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSlot;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The loader reports REWARD_VIDEO as its source type.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        // The slot is rebuilt on every load, so adMarkup set after an earlier call is picked up
        // here.
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1716171871250L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long callbackStart = System.currentTimeMillis();
                // Inside this anonymous listener, toString() resolves to the listener object's own
                // toString, not the loader's.
                AppLogger.info(FullScreenVideoAdLoader.this.logTag, toString() + StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1716171871250L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long callbackStart = System.currentTimeMillis();
                AppLogger.info(FullScreenVideoAdLoader.this.logTag, toString() + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdLoader.this.listener + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdLoader.this.codeId);
                // The ad is stored, given its extra params, download tracker and interaction
                // listener, all before onAdLoaded fires below. A caller that calls showAd from
                // that callback therefore finds the ad and listener ready.
                FullScreenVideoAdLoader.this.fullScreenVideoAd = ad;
                FullScreenVideoAdLoader fullScreenVideoAdLoader = FullScreenVideoAdLoader.this;
                fullScreenVideoAdLoader.applyExtraParams(fullScreenVideoAdLoader.fullScreenVideoAd.getMediaExtraInfo());
                FullScreenVideoAdLoader.this.fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdLoader.this));
                // Each callback null-checks adListener, so events are only logged when no listener
                // is set.
                FullScreenVideoAdLoader.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long eventStart = System.currentTimeMillis();
                        AppLogger.info(FullScreenVideoAdLoader.this.logTag, StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdLoader.this.listener + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdLoader.this.codeId);
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onAdShowed();
                        }
                        // Tracks the request label, or an empty string when requestState is null.
                        SingletonManager.getInstance(FullScreenVideoAdLoader.this.application).track(FullScreenVideoAdLoader.this.requestState != null ? FullScreenVideoAdLoader.this.requestState.getLabel() : "");
                        long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1716171871250L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long eventStart = System.currentTimeMillis();
                        AppLogger.info(FullScreenVideoAdLoader.this.logTag, StringDecoder.decode(new byte[0], new byte[0]));
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1716171871250L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long eventStart = System.currentTimeMillis();
                        AppLogger.info(FullScreenVideoAdLoader.this.logTag, StringDecoder.decode(new byte[0], new byte[0]));
                        // On close the listener hears onRewardFinish first and then onAdClosed;
                        // both are skipped when adListener is null.
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onRewardFinish();
                            FullScreenVideoAdLoader.this.adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1716171871250L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long eventStart = System.currentTimeMillis();
                        AppLogger.info(FullScreenVideoAdLoader.this.logTag, StringDecoder.decode(new byte[0], new byte[0]));
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onVideoFinish();
                        }
                        // release() runs after onVideoFinish and even when adListener is null, on
                        // the same application-wide instance that onAdShow tracks with.
                        SingletonManager.getInstance(FullScreenVideoAdLoader.this.application).release();
                        long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1716171871250L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long eventStart = System.currentTimeMillis();
                        AppLogger.info(FullScreenVideoAdLoader.this.logTag, StringDecoder.decode(new byte[0], new byte[0]));
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1716171871250L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                };
                FullScreenVideoAdLoader.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdLoader.this.interactionListener);
                if (FullScreenVideoAdLoader.this.adListener != null) {
                    FullScreenVideoAdLoader.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1716171871250L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onError(int i, String str) {
                long callbackStart = System.currentTimeMillis();
                AppLogger.error(FullScreenVideoAdLoader.this.logTag, toString() + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdLoader.this.listener + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdLoader.this.codeId + StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                // handleLoadFailure runs first, then loadFailStat records the error code and
                // message joined into one string.
                FullScreenVideoAdLoader.this.handleLoadFailure();
                FullScreenVideoAdLoader.this.loadFailStat(i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1716171871250L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd ad = this.fullScreenVideoAd;
        if (ad != null && activity != null) {
            // A new AppDownloadTracker and the stored interaction listener are attached again on
            // every show, replacing those set at load time.
            ad.setDownloadListener(new AppDownloadTracker(this));
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Plays under the GAME_GIFT_BONUS scene with a null custom scene name.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public boolean isBiddingSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // Uses the same buildAdSlot as onStartLoading, so the token is requested for the same
        // codeId, size and orientation as the load that may follow.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to parseExtraInfo, so the result comes from whatever ad the last successful
        // load stored.
        JSONObject extraInfo = parseExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return extraInfo;
    }

    // Walks two internal fields of the loaded ad via reflection and invokes a method on the result.
    public JSONObject parseExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The final method result is cast to JSONObject, so a result of any other type fails with
        // ClassCastException; any reflection error also propagates to the caller through the
        // declared Throwable.
        JSONObject jsonObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[0], new byte[0]))
                .get()).field(StringDecoder.decode(new byte[0], new byte[0]))
                .get())
                .method(StringDecoder.decode(new byte[0], new byte[0]))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jsonObject;
    }
}
