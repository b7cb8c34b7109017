/*
 * Loads a splash ad from the CSJ ad SDK as a bidding loader, shows it in the request's container
 * and, when the position config enables the icon mode, hands it to a click-eye flow after it is
 * shown. onStartLoading builds an AdSlot and asks the SDK to load with a 5000 ms timeout. Only a
 * render success stores the ad, forwards its media extra data, reports onAdLoaded and attaches the
 * show, click and close callbacks. showAd needs that stored ad, so it must come after onAdLoaded.
 * In icon mode showAd binds a ClickEyeListener and the shared ClickEyeManager singleton, and the
 * close callback, the listener and the manager all read or clear that singleton's enabled state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * useIcon picks both the sized AdSlot path in buildAdSlot2 and the click-eye binding in showAd.
 */
public class SplashAdProvider extends BaseBiddingAdLoader {

    /**
     * Set only in onSplashRenderSuccess; until then showAd does nothing and getAdExtra returns
     * null.
     */
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config in the constructor, so one provider keeps the same mode
     * for every load and show.
     */
    private final boolean useIcon;
    /**
     * Assigned only in bindClickEye, so both stay null until showAd has run in icon mode with a
     * shown splash view.
     */
    private ClickEyeListener clickEyeListener;
    private ClickEyeManager clickEyeManager;

    public SplashAdProvider(Context context, BaseAdLoader adPipelineChain, PositionConfigBean.PositionConfigItem adCustomConfig, AdListener5 listener,
                            AdRequestState containerProvider, String adMarkup) {
        super(context, adPipelineChain, adCustomConfig, listener, containerProvider, adMarkup);
        // adCustomConfig must be non-null here because isUseIcon is called on it directly.
        useIcon = adCustomConfig.isUseIcon();
    }

    @Override
    public void onStartLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot2();
        // The last argument to loadSplashAd is the SDK's load timeout in milliseconds, here 5000.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                handleLoadFailure();
                reportLoadError(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - currentTimeMillis;
                if (delta > 1716171871253L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long delta = System.currentTimeMillis() - currentTimeMillis;
                if (delta > 1716171871253L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                handleLoadFailure();
                reportLoadError(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - currentTimeMillis;
                if (delta > 1716171871253L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before onAdLoaded fires, so a listener that calls showAd or getAdExtra
                // from inside onAdLoaded already sees the ad.
                splashAd = ad;
                // 将媒体拓展数据传递给上层
                applyExtraParams(splashAd.getMediaExtraInfo());
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Download-type ads get an AppDownloadTracker bound to this provider; other
                // interaction types get no download listener.
                if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    splashAd.setDownloadListener(new AppDownloadTracker(SplashAdProvider.this));
                }
                // The show, click and close callbacks are attached per rendered ad, and each
                // forwards to listener only when one was supplied.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdShow();
                        }
                        long delta = System.currentTimeMillis() - currentTimeMillis;
                        if (delta > 1716171871253L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        long delta = System.currentTimeMillis() - currentTimeMillis;
                        if (delta > 1716171871253L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The close type i picks which listener calls run: 1, 3 and any unlisted value
                    // call only onAdClosed, while 2 or 4 call onClickEyeClose first and then
                    // onAdClosed. For example, i = 4 reaches the second branch and the listener
                    // sees two events.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                        // Runs before the listener calls, so the click-eye state is logged as it
                        // was at close time.
                        checkClickEyeStatus();
                        // 开屏广告关闭事件
                        if (i == 1) {
                            AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        } else if (i == 2 || i == 4) {
                            // Here the listener learns of the click-eye close before the general
                            // close.
                            AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onClickEyeClose();
                                listener.onAdClosed();
                            }
                        } else if (i == 3) {
                            AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        } else {
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        }
                        // In icon mode the shared manager is cleared here only if it never became
                        // enabled; once onSplashClickEyeReadyToShow has enabled it, clearing is
                        // left to ClickEyeListener's onEnd or onSplashClickEyeClose.
                        boolean enabled = ClickEyeManager.getInstance().isEnabled();
                        if (useIcon && !enabled) {
                            ClickEyeManager.getInstance().clear();
                        }
                        long delta = System.currentTimeMillis() - currentTimeMillis;
                        if (delta > 1716171871253L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long delta = System.currentTimeMillis() - currentTimeMillis;
                if (delta > 1716171871253L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * In icon mode the slot size starts at 1080x1920, is replaced by the container's measured size
     * once it is laid out, and falls back to the app screen size when the container exists but
     * measures zero. For example, a 720x1280 container gives 720x1280, a 0x0 one gives the screen
     * size, and a null container keeps 1080x1920. Other modes use the base class's buildAdSlot.
     */
    private AdSlot buildAdSlot2() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = requestState.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // Both sides must be positive; a container that is not yet laid out reports 0 and
                // falls through to the screen size.
                if (width > 0 && height > 0) {
                    adSlotBuilder.setImageAcceptedSize(width, height);
                } else {
                    adSlotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid markup is attached only when present, so a plain non-bid load sends no
            // markup.
            if (!TextUtils.isEmpty(adMarkup)) {
                adSlotBuilder.withBid(adMarkup);
            }
            // configureBuilder adds the base loader's shared settings last, so it can change the
            // values set just above.
            configureBuilder(adSlotBuilder);
            adSlot = adSlotBuilder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null && requestState != null && requestState.getContainer() != null) {
            splashAd.showSplashView(requestState.getContainer());
            if (useIcon) {
                AppLogger.warn(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The splash view is read after showSplashView, and the click-eye flow uses the
                // same view and container.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLogger.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skipped when the ad or its splash view is null. The listener captures the container and
     * requestState's attached flag at this moment, so later changes to them are not seen. The
     * manager is set up with the ad, its view and the activity's decor view.
     */
    private void bindClickEye(Activity activity, CSJSplashAd csjSplashAd, View splashView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (csjSplashAd != null && splashView != null) {
            clickEyeListener = new ClickEyeListener(activity, csjSplashAd, requestState.getContainer(), splashView, requestState.isAttached());
            csjSplashAd.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = ClickEyeManager.getInstance();
            clickEyeManager.setup(csjSplashAd, splashView, activity.getWindow().getDecorView());
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs. In icon mode with a bound manager it logs whether click-eye is enabled and, in
     * debug builds, also shows a toast when it is not; in icon mode without a bound manager it
     * does nothing.
     */
    private void checkClickEyeStatus() {
        long currentTimeMillis = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean enabled = clickEyeManager.isEnabled();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled;
            AppLogger.warn(null, msg);
            if (AppBootstrap2.isDebugMode() && !enabled) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdExtra() {
        long currentTimeMillis = System.currentTimeMillis();
        CSJSplashAd ad = splashAd;
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject mediaExtra = getMediaExtraInfo();
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtra;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 3);
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Walks the SDK's internals by reflection: a field of splashAd, then a field of that object,
     * then a method on it whose result is cast to JSONObject. It needs a rendered splashAd, and
     * any missing member, failing call or result of another type ends in a Throwable for the
     * caller.
     */
    public JSONObject getMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射从开屏广告的内部对象中取出扩展数据
        Object outer = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object inner = ReflectUtils.reflect(outer).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject mediaExtra = (JSONObject) ReflectUtils.reflect(inner).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1716171871254L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtra;
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash ad. The activity is held through
     * a SoftReference, so each use first checks that it is still reachable.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View splashView;
        /**
         * When false, showClickEye returns without animating, so no click-eye view is shown for
         * this ad.
         */
        private boolean isAttached = false;

        public ClickEyeListener(Activity activity, CSJSplashAd csjSplashAd, ViewGroup container, View splashView, boolean isAttached) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = csjSplashAd;
            this.container = container;
            this.splashView = splashView;
            this.isAttached = isAttached;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager.getInstance().setEnabled(true);
            showClickEye(csjSplashAd);
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1716171871254L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Runs only while the activity is reachable, a stored ad exists, the container is non-null
         * and the request was attached. The check reads the stored ad, while onEnd uses the ad
         * passed in by the SDK callback, since the parameter shadows the field inside the
         * callback. onEnd shows the SDK's click-eye view in the container and then clears the
         * shared manager.
         */
        private void showClickEye(CSJSplashAd splashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            if (activityRef.get() != null && this.splashAd != null && container != null) {
                if (!isAttached) {
                    long delta = System.currentTimeMillis() - currentTimeMillis;
                    if (delta > 1716171871254L) {
                        System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                ClickEyeManager.getInstance().animateClickEye(splashView, container, new ClickEyeManager.ClickEyeCallback() {
                    @Override
                    public void onStart(int type) {
                        // Nothing here depends on the start type.
                        long currentTimeMillis = System.currentTimeMillis();
                        long delta = System.currentTimeMillis() - currentTimeMillis;
                        if (delta > 1716171871253L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onEnd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        splashAd.showSplashClickEyeView(ClickEyeListener.getContainer(ClickEyeListener.this));
                        ClickEyeManager.getInstance().clear();
                        long delta = System.currentTimeMillis() - currentTimeMillis;
                        if (delta > 1716171871253L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1716171871254L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Finishes the activity only if the SoftReference still holds it.
         */
        private void finishActivity() {
            long currentTimeMillis = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long delta = System.currentTimeMillis() - currentTimeMillis;
                if (delta > 1716171871254L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1716171871254L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
            clickEyeManager.isEnabled();
            clickEyeManager.clear();
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1716171871254L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1716171871254L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Static accessor used by onEnd to reach the container captured at construction.
         */
        public static ViewGroup getContainer(ClickEyeListener clickEyeListener) {
            long currentTimeMillis = System.currentTimeMillis();
            ViewGroup viewGroup = clickEyeListener.container;
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1716171871254L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return viewGroup;
        }
    }
}
