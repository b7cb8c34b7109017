/*
 * Wraps a Kuaishou KsNativeAd, held in the inherited host field, and maps its data onto the
 * getters of NativeAdController. registerClickViews hands the caller's views to the SDK and turns
 * the SDK's click and show callbacks into postAdClicked and postImpression. getImageUrls builds
 * the inherited labels list once and reuses it. prepareViews looks up a method on the base class
 * by reflection and, only when that lookup fails, registers the single clickable view through
 * registerClickViews. Every method measures its own elapsed time, and that check does not change
 * what the method returns.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdStrategy extends NativeAdController<KsNativeAd> {
    /**
     * Instantiates a new Ad object.
     *
     * @param sdkAd    the sdk ad
     * @param listener the listener
     */
    public NativeAdStrategy(KsNativeAd sdkAd, AdListener5 listener) {
        // The base class takes ownership of the SDK ad and listener; every getter below reads the
        // ad back through host.
        super(sdkAd, listener);
    }

    /**
     * Returns the SDK ad's description text unchanged.
     */
    @Override
    public String getAdDescription() {
        long start = System.currentTimeMillis();
        String description = host.getAdDescription();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * The button text does not come from the SDK ad: it is a fixed string built by StringDecoder
     * on each call.
     */
    @Override
    public String getAdButtonText() {
        long start = System.currentTimeMillis();
        String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    /**
     * Has no rendering work of its own; the SDK draws through the views given to
     * registerClickViews.
     */
    @Override
    public void renderAd() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns the same drawable resource from this ad source's module, whatever the ad.
     */
    @Override
    public int getDrawableRes() {
        long start = System.currentTimeMillis();
        int drawableRes = R.drawable.ygsdk_kuaishou_ad_tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawableRes;
    }

    /**
     * Exposes the raw SDK object for callers that need Kuaishou-specific calls not covered by the
     * controller getters.
     */
    public KsNativeAd getNativeAd() {
        long start = System.currentTimeMillis();
        KsNativeAd nativeAd = host;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    /**
     * Does nothing when host is null or clickViews is null or empty, so no SDK listener is
     * attached in those cases.
     */
    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis();
        if (host != null && clickViews != null && clickViews.size() > 0) {
            // Without a container, one is taken from the first click view: the view itself if it
            // is a ViewGroup, otherwise its parent cast to ViewGroup, otherwise null is passed on
            // to the SDK.
            if (container == null) {//没有容器的兼容
                View v = clickViews.get(0);
                if (v instanceof ViewGroup) {
                    container = (ViewGroup) v;
                } else if (v.getParent() != null) {
                    container = (ViewGroup) v.getParent();
                } else {
                    container = null;
                }
            }
            // The anonymous listener is the only path from SDK events back to the controller's
            // click and impression reporting.
            host.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                // Each SDK click report becomes one postAdClicked call; the clicked view and ad
                // arguments are not used.
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long start = System.currentTimeMillis();
                    postAdClicked();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716171870259L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The SDK's show event is the point where the impression is reported.
                @Override
                public void onAdShow(KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postImpression();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716171870259L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The download tips dialog dismiss and show events take no action here.
                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716171870259L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Returns false, so this listener does not take over the download dialog.
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716171870259L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716171870259L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazy cache: the first call fills labels from host.getImageList(), and later calls return
     * that same list without asking the SDK again. If the SDK gives null, an empty list is cached
     * and stays empty. For example, an ad with two KsImage entries yields a list of their two
     * URLs, in SDK order.
     */
    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        if (labels == null) {
            labels = new ArrayList<>();
            List<KsImage> imageList = host.getImageList();
            if (imageList != null) {
                for (KsImage img : imageList) {
                    labels.add(img.getImageUrl());
                }
            }
        }
        List<String> urls = labels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    /**
     * The title comes from the SDK ad's app icon URL, not from a title field.
     */
    @Override
    public String getAdTitle() {
        long start = System.currentTimeMillis();
        String appIconUrl = host.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    /**
     * Uses the SDK's action description, and falls back to a fixed decoded string when it is null
     * or empty.
     */
    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        String actionDescription = host.getActionDescription();
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionDescription;
    }

    /**
     * Returns the SDK's ad source string as the call-to-action value.
     */
    @Override
    public String getCallToAction() {
        long start = System.currentTimeMillis();
        String adSource = host.getAdSource();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    /**
     * Builds a new play config on each call, with sound off, and returns the SDK's video view,
     * created with the application context from AppBootstrap2.
     */
    @Override
    public View getAdIconView() {
        long start = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);//视频静音
        View videoView = host.getVideoView(AppBootstrap2.getApp(), videoPlayConfig);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * getDeclaredMethod only finds a method declared directly on NativeAdController, with
     * parameters (ViewGroup, List). When it exists, nothing else happens here. When it does not,
     * the stack trace is printed, a warning is logged, and clickableView is registered alone as a
     * one-item list. Exceptions other than NoSuchMethodException are not caught.
     */
    @Override
    public void prepareViews(@NonNull ViewGroup container, @NonNull View clickableView) {
        long start = System.currentTimeMillis();
        boolean isClass = false;
        try {
            NativeAdController.class.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class,
                    List.class
            );
            isClass = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isClass) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(clickableView);
            registerClickViews(container, views);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdAuthor() {
        long start = System.currentTimeMillis();
        String appName = host.getAppName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * An ad counts as video only when the SDK's interaction type is exactly 1.
     */
    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        boolean videoAd = host.getInteractionType() == 1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoAd;
    }
}
