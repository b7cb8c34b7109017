/*
 * Loads, shows and settles the auction for a Baidu splash ad as one price-bidding loader. loadAd
 * builds request parameters sized to the screen in dp, creates the SplashAd with an anonymous
 * listener, sets the app sid and starts loading. The SDK then answers through that listener:
 * onAdCacheSuccess reports the ECPM level and tells the load listener, onAdFailed reports the
 * failure and dismisses, and onAdPresent notifies the show and reports a win at the ad's own
 * level. showAd needs a finished load and a container in the request state, while
 * reportBiddingFail reports a loss and destroy releases the SDK object. The static helpers let the
 * listener read adapter fields or call adapter methods, each timing the call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Subclass of BasePriceAdLoader whose state is a single SplashAd, replaced on every loadAd call,
 * plus the context, adListener, slotId, placementId and requestState fields it reads from the base
 * class.
 */
public class BaiduSplashAdapter extends BasePriceAdLoader {

    /**
     * Null until loadAd assigns it. destroy, reportBiddingFail and onAdPresent check it for null
     * first, while showAd and createAdInstance expect loadAd to have run.
     */
    private SplashAd splashAd;

    /**
     * Passes every argument unchanged to the base loader, which exposes the fields this class
     * reads.
     */
    public BaiduSplashAdapter(Context context, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState ecpmState, String placementId) {
        super(context, adLoader, positionConfigItem, adListener, ecpmState, placementId);
    }

    /**
     * Returns the adapter's adListener. onAdClick uses it as the null check before calling through
     * getClickListener, which reads the same field.
     */
    public static AdListener5 getAdListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The branch prints only when the gap between the two clock reads exceeds this constant,
        // so the value returned never depends on it. Every helper and callback below repeats this
        // timing pattern.
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns slotId, the log tag for onAdDismissed. getClickedSlotId, getLpClosedSlotId,
     * getFailedSlotId, getLoadedSlotId, getPresentSlotId and getPresentSlotIdOf return the same
     * field, so all callbacks log under one tag.
     */
    public static String getDismissedSlotId(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getClickedSlotId(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Forwards the SDK's failure message to the base loadFailed. onAdFailed calls this before
     * closeAd, so loadFailed always runs before dismissAd on that path.
     */
    public static void notifyFailure(BaiduSplashAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.loadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLpClosedSlotId(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getFailedSlotId(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLoadedSlotId(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getPresentSlotId(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reads the same adListener as getAdListener. The click callback checks one and calls the
     * other, which only works while both keep returning this one field.
     */
    public static AdListener5 getClickListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the placementId given to the constructor, which appears in the win log in
     * onAdPresent.
     */
    public static String getPlacementId(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    /**
     * Paired with getCloseListener in onAdDismissed. Both read adListener, so the close call
     * happens only when a listener was supplied.
     */
    public static AdListener5 getDismissListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Paired with getShowListener in onAdPresent, and like the other listener getters it returns
     * adListener.
     */
    public static AdListener5 getPresentListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onAdCacheSuccess to call onAdLoaded after getAdLoadListener has passed the null
     * check on the same field.
     */
    public static AdListener5 getLoadListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener5 getShowListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener5 getCloseListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPresentSlotIdOf(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the current splashAd, which is null before loadAd. onAdPresent checks it before
     * logging and bidding, while onAdCacheSuccess reads getECPMLevel through it directly.
     */
    public static SplashAd getSplashAd(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        SplashAd splashAd = adapter.splashAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    /**
     * Calls the base dismissAd. It is used only from onAdFailed, after notifyFailure.
     */
    public static void closeAd(BaiduSplashAdapter baiduSplashAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduSplashAdapter.dismissAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener5 getAdLoadListener(BaiduSplashAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Passes the parsed price to the base updateEcpm. Its only caller is onAdCacheSuccess, and
     * only when isStatusReady holds.
     */
    public static void reportEcpm(BaiduSplashAdapter adapter, Double price) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.updateEcpm(price);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        // Base teardown runs first, and the SDK object is released only if loadAd created it, so
        // calling destroy before any load is allowed.
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Defers entirely to the base check and adds no condition tied to the splash SDK.
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports SPLASH, whatever the load state.
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from the base request parameters, then sets height and width from the current
        // configuration in dp plus three fixed extras. For example, a 392 by 851 dp screen sends
        // width 392 and height 851.
        RequestParameters.Builder builder = buildRequestParameters();
        builder.setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Built with the application context and the placement id given to the constructor. Each
        // new call overwrites any earlier splashAd without destroying it.
        splashAd = new SplashAd(context.getApplicationContext(), placementId, builder.build(), new SplashInteractionListener() {

            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getLoadedSlotId(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isStatusReady()) {
                    // report the ECPM level of the loaded ad
                    double price = parsePrice(getSplashAd(BaiduSplashAdapter.this).getECPMLevel());
                    reportEcpm(BaiduSplashAdapter.this, price);
                }

                // The check goes through getAdLoadListener and the call through getLoadListener.
                // Both return adListener, so onAdLoaded fires only when a listener exists.
                if (getAdLoadListener(BaiduSplashAdapter.this) != null) {
                    getLoadListener(BaiduSplashAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getClickedSlotId(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdListener(BaiduSplashAdapter.this) != null) {
                    getClickListener(BaiduSplashAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getDismissedSlotId(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getDismissListener(BaiduSplashAdapter.this) != null) {
                    getCloseListener(BaiduSplashAdapter.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(getFailedSlotId(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                notifyFailure(BaiduSplashAdapter.this, message);
                closeAd(BaiduSplashAdapter.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long currentTimeMillis = System.currentTimeMillis();
                // 展示回调
                AppLogger.info(getPresentSlotIdOf(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (getPresentListener(BaiduSplashAdapter.this) != null) {
                    getShowListener(BaiduSplashAdapter.this).onAdShowed();
                }
                if (getSplashAd(BaiduSplashAdapter.this) != null) {
                    // 使用广告展示真实出的价格，竞胜
                    AppLogger.debugChunked(getPresentSlotId(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLoader().getAdName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getPlacementId(BaiduSplashAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSplashAd(BaiduSplashAdapter.this).getECPMLevel());
                    // The winning price sent to the SDK is the ad's own ECPM level, read again
                    // from the SDK rather than taken from the value passed to reportEcpm.
                    getSplashAd(BaiduSplashAdapter.this).biddingSuccess(getSplashAd(BaiduSplashAdapter.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getLpClosedSlotId(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870206L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // 设置应用的aid并加载开屏广告
        splashAd.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        // Loading starts only after the app sid is set. The outcome arrives later through
        // onAdCacheSuccess or onAdFailed, not as a return value.
        splashAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a container there is nowhere to draw the splash. The error is logged and passed
        // to reportFailure, and the method returns before touching splashAd.
        if (requestState.getContainer() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(this.slotId, errorMsg);
            reportFailure(errorMsg);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171870206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Needs a prior loadAd, since splashAd is drawn straight into the container held by
        // requestState.
        splashAd.show(requestState.getContainer());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdInstance() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a private field of the SplashAd, then a private field of that object, using field
        // names produced by StringDecoder. Any reflection failure propagates through the declared
        // Throwable.
        Object iocObject = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(iocObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    public void reportBiddingFail(AdLoader bestLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportBiddingFail(bestLoader);
        if (splashAd != null) {
            String price = describePriceState();
            HashMap<String, Object> extra = buildLoaderReport(bestLoader);
            AppLogger.debugChunked(this.slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLoader().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra.toString());
            // Sends the same price string and map that were just logged, so the log matches what
            // the SDK receives.
            splashAd.biddingFail(price, extra);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
