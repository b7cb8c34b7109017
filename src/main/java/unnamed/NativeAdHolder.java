/*
 * Adapts one unified native ad object from the com.qq.e SDK to the NativeAdController contract. It
 * hands the ad's text, image URLs and media view to the caller, and feeds the ad's click, exposure
 * and error events back through postAdClicked, postImpression and an EventTracker4 report.
 * registerClickViews is the central step: it finds or creates a NativeAdContainer around the
 * caller's layout, binds the ad to it, attaches the event listener and, when a MediaView exists,
 * binds video playback. The MediaView is created lazily by getAdIconView for pattern-type-2 ads,
 * so that call must come before registerClickViews for video to be bound. prepareViews decides by
 * reflection whether to register the ad view itself, and image URLs are cached in the inherited
 * labels list on first request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdHolder extends NativeAdController<NativeUnifiedADData> {

    /**
     * Created only by getAdIconView and read only by registerClickViews; while it is null, no
     * video binding happens.
     */
    private MediaView mediaView;
    /**
     * May be null from the constructor; registerClickViews replaces null with a default
     * VideoOption and keeps it in this field, so later binds reuse that instance.
     */
    private VideoOption videoOption;

    /**
     * Computed once at class load by converting 15 sp to pixels; registerClickViews uses it as
     * both the width and the height of the proxy click view.
     */
    private static final int marginPx = DensityUtils2.spToPx(15.0F);

    /**
     * Walks up at most six parents looking for an existing NativeAdContainer.
     */
    private NativeAdContainer findAdContainer(@NonNull ViewGroup adContainer) {
        long startTime = System.currentTimeMillis();

        int hasFound = 0;
        // The search starts at the parent, so adContainer itself is never returned even if it is a
        // NativeAdContainer; with hasFound running from 0 to 5, the loop inspects the parent and
        // up to five further ancestors.
        ViewParent maybeAdContainer = adContainer.getParent();
        while (hasFound <= 5) {
            hasFound ++;
            if (maybeAdContainer instanceof NativeAdContainer) {
                NativeAdContainer ret = (NativeAdContainer) maybeAdContainer;

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return ret;
            }
            // Reaching the root yields a null parent; the instanceof test above is false for null,
            // so this break ends the walk and the method returns null.
            if (maybeAdContainer == null) {
                break;
            }
            maybeAdContainer = maybeAdContainer.getParent();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Identifiers supplied by the creator and read only through the static getters below, which
     * feed the error report in onADError.
     */
    private final String posId;
    private final String appId;
    private final String desc;

    /**
     * Without a VideoOption, registerClickViews builds a default one the first time it binds a
     * MediaView.
     */
    public NativeAdHolder(NativeUnifiedADData host, String desc, String posId, String appId, AdListener5 adListener) {
        this(host, null, desc, posId, appId, adListener);
    }

    public NativeAdHolder(NativeUnifiedADData host, VideoOption videoOption, String desc, String posId, String appId, AdListener5 adListener) {
        super(host, adListener);
        this.posId = posId;
        this.desc = desc;
        this.appId = appId;
        this.videoOption = videoOption;
    }

    @Override
    public void renderAd() {
        long startTime = System.currentTimeMillis();
        if (host != null) {
            try {
                host.destroy();
            } catch (Exception e) {
                // No operations
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getDrawableRes() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> rawClickViews) {
        long startTime = System.currentTimeMillis();

        // Null or empty inputs return before any view is added or the ad is bound, so nothing is
        // registered and no event listener is set.
        if (adContainer == null || rawClickViews == null || rawClickViews.size() <= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This context is used both to build any new container and proxy view and for the SDK bind
        // call.
        Context mContext = adContainer.getContext();
        // Starts as the caller's list; it is replaced below by a one-element list holding only the
        // proxy view when a new container has to be made.
        List<View> clickableViews = rawClickViews;
        NativeAdContainer clickContainer = findAdContainer(adContainer);
        if (clickContainer == null) {
            // No container above: wrap in a new one and forward clicks from the first view to a proxy view inside it
            clickContainer = new NativeAdContainer(mContext);
            // Passing -1 for both dimensions is ViewGroup.LayoutParams.MATCH_PARENT, so the new
            // container fills adContainer and is added as its last child. Each call that finds no
            // ancestor container adds another container and proxy view.
            adContainer.addView(clickContainer, -1, -1);
            final View clickView = new View(mContext);
            // In this branch only the proxy view goes to the SDK; the caller's own views are not
            // registered directly.
            clickableViews = new ArrayList<>() ;
            clickableViews.add(clickView);
            clickContainer.addView(clickView, marginPx, marginPx);
            // Replaces any click listener already set on the first raw view. Only that first view
            // forwards clicks, so further views in the list get no click handling here.
            rawClickViews.get(0).setOnClickListener(v -> {
                long startTime1 = System.currentTimeMillis();
                // The SDK registered the proxy as its click target, so performClick on it is seen
                // as a click on the ad.
                clickView.performClick();
                // Records the original view's click in Sensors Analytics auto-tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1716171871184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        // When an ancestor container was found, clickableViews still refers to the caller's list,
        // so those views are registered as they are.
        NativeAdContainer finalAdContainer = clickContainer;
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawClickViews.size());
        // Binds the ad to the chosen container with clickableViews as its click targets; the event
        // listener is attached right after this bind.
        host.bindAdToView(mContext, finalAdContainer, null, clickableViews);
        // Clicks go to postAdClicked and exposures go to postImpression from NativeAdController;
        // status changes are ignored.
        host.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                long startTime2 = System.currentTimeMillis();
                postAdClicked();
                long elapsed = System.currentTimeMillis() - startTime2;
                if (elapsed > 1716171871184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime3 = System.currentTimeMillis();
                // The error text joins the numeric code, a fixed string from StringDecoder and the
                // SDK message.
                String err = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Reports with type 1 and this holder's desc, posId and appId, read through the
                // static getters because this code runs inside an anonymous class.
                EventTracker4.getInstance(AppBootstrap2.getApp()).reportAdInfo(1, getDesc(NativeAdHolder.this),
                        getPosId(NativeAdHolder.this), getAppId(NativeAdHolder.this), err);
                long elapsed = System.currentTimeMillis() - startTime3;
                if (elapsed > 1716171871184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime4 = System.currentTimeMillis();
                postImpression();
                long elapsed = System.currentTimeMillis() - startTime4;
                if (elapsed > 1716171871184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime5 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime5;
                if (elapsed > 1716171871184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // mediaView is non-null only if getAdIconView ran first for a pattern-type-2 ad; otherwise
        // no video binding is made.
        if (mediaView != null) {
            if (videoOption == null) {
                // Built once and stored in the field, so later calls reuse the same default
                // options.
                videoOption = new VideoOption.Builder().build() ;
            }
            // The video callbacks below take no action on playback events, so nothing about
            // playback state reaches NativeAdController.
            host.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoClicked() {
                    long startTime6 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime6;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime7 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime7;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime8 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime8;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoInit() {
                    long startTime9 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime9;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime10 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime10;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime11 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime11;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long startTime12 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime12;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime13 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime13;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime14 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime14;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime15 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime15;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime16 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime16;
                    if (elapsed > 1716171871184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();

        // labels is inherited from NativeAdController and filled only on the first call; later
        // calls return the same list even if the host data has changed.
        if (labels == null) {
            labels = new ArrayList<>();
            List<String> imgs = host.getImgList();
            // Prefers the multi-image list. For example, three URLs from getImgList give a
            // three-item list, while a null or empty list gives a one-item list holding whatever
            // getImgUrl returns, unchecked.
            if (imgs != null && !imgs.isEmpty()) {
                labels.addAll(imgs);
            } else {
                labels.add(host.getImgUrl());
            }
        }
        List<String> ret = labels;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        boolean appAd = host.isAppAd();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
        String adDesc = host.getDesc();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDesc;
    }

    @Override
    public String getAdButtonText() {
        long startTime = System.currentTimeMillis();
        // Returns a fixed string from StringDecoder that does not depend on the ad data.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        String iconUrl = host.getIconUrl();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl ;
    }

    @Override
    public String getAdAuthor() {
        long startTime = System.currentTimeMillis();
        // Prefers the app name from the ad's MIIT app info; when that info is null or its name is
        // null or empty, it falls back to the ad title. getAppMiitInfo is called up to three
        // times.
        if (host.getAppMiitInfo() != null && !TextUtils.isEmpty(host.getAppMiitInfo().getAppName())) {
            String appName = host.getAppMiitInfo().getAppName();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        String title = host.getTitle();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        String title = host.getTitle();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // Returns a fixed source label from StringDecoder that does not depend on the host ad.
        String source = StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public View getAdIconView() {
        long startTime = System.currentTimeMillis();
        // pattern type 2: video ad, shown in a MediaView
        if (host.getAdPatternType() == 2) {
            // Created once with the application context and cached, so repeat calls return the
            // same view, which registerClickViews later binds video into.
            if (mediaView == null) {
                mediaView = new MediaView(AppBootstrap2.getApp());
            }
            View ret = mediaView;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Pattern types other than 2 get no view.
        return null;
    }

    /**
     * Registers the ad view for clicks itself when NativeAdController lacks the looked-up
     * (ViewGroup, List) method.
     */
    @Override
    public void prepareViews(@NonNull ViewGroup mAdRoot, @NonNull View mAdView) {
        long startTime = System.currentTimeMillis();
        // old stays true only when NativeAdController itself declares the looked-up method with
        // (ViewGroup, List) parameters; getDeclaredMethod ignores inherited methods.
        boolean old = true;
        try {
            NativeAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            old = false;
        }
        // On this path the whole mAdView becomes the only raw click view. If no NativeAdContainer
        // sits above mAdRoot, its clicks reach the SDK through the proxy built in
        // registerClickViews. When old is true, nothing is registered here.
        if (!old) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(mAdView);
            registerClickViews(mAdRoot, views);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessors for the private final fields, used by the anonymous listener in
     * registerClickViews; a null argument throws NullPointerException.
     */
    public static String getDesc(NativeAdHolder nativeAdHolder) {
        long startTime = System.currentTimeMillis();
        String ret = nativeAdHolder.desc;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getPosId(NativeAdHolder nativeAdHolder) {
        long startTime = System.currentTimeMillis();
        String ret = nativeAdHolder.posId;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getAppId(NativeAdHolder nativeAdHolder) {
        long startTime = System.currentTimeMillis();
        String ret = nativeAdHolder.appId;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
