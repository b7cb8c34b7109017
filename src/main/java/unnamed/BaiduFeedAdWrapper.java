/*
 * Adapts a Baidu NativeResponse, held as host, to the NativeAdController getters by mapping each
 * getter onto one response field. It caches the image list and, for responses with video, creates
 * an XNativeView player once and reuses it. registerClickViews passes the click views to
 * host.registerViewForInteraction and forwards exposure and click callbacks to postImpression and
 * postAdClicked. prepareViews calls registerClickViews only when a reflective lookup on
 * NativeAdController fails. The context set in the constructor must be non-null before
 * getAdIconView can build the player.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAdWrapper extends NativeAdController<NativeResponse> {

    /**
     * Used only to build the XNativeView; while it is null, getAdIconView returns null.
     */
    private Context context;

    /**
     * Created on the first getAdIconView call that passes its checks, then returned as the same
     * instance on later calls.
     */
    public XNativeView nativeView;

    public BaiduFeedAdWrapper(Context context, NativeResponse data, AdListener5 listener) {
        super(data, listener);
        setContext(context);
    }

    @Override
    public String getAdPlacement() {
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + host.getBaiduLogoUrl());
        return host.getBaiduLogoUrl();
    }

    @Override
    public String getAdDescription() {
        return host.getDesc();
    }

    @Override
    public String getAdAuthor() {
        return host.getTitle();
    }

    @Override
    public String getAdTitle() {
        return host.getIconUrl();
    }

    @Override
    public String getAdButtonText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void renderAd() {
    }

    @Override
    public List<String> getImageUrls() {
        // Filled once and cached. A response with both a single image URL and multiple pictures
        // yields only the single URL. With neither, an empty list is cached and returned from then
        // on.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(host.getImageUrl())) {
                labels.add(host.getImageUrl());
            } else if (host.getMultiPicUrls() != null && host.getMultiPicUrls().size() > 0) {
                labels.addAll(host.getMultiPicUrls());
            }
        }
        return labels;
    }

    @Override
    public String getCallToAction() {
        return host.getBrandName();
    }

    @Override
    public String getAdSource() {
        // Action type 2 (see isVideoAd) selects the download label; any other type selects the
        // detail label.
        int res = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AppBootstrap2.getApp().getResources().getString(res);
    }

    @Override
    public View getAdIconView() {
        // Needs both a non-empty video URL and a positive duration. For example, a URL with
        // duration 0 still returns null and builds no player.
        if (TextUtils.isEmpty(host.getVideoUrl()) || host.getDuration() <= 0) {
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        if (context == null) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(0xFF888888);
            nativeView.setProgressBackgroundColor(0xFF000000);
            nativeView.setProgressHeightInDp(1);
            // The response is attached before render so the player renders this ad's content.
            nativeView.setNativeItem(host);
            nativeView.render();

        }
        return nativeView;
    }

    @Override
    public boolean isVideoAd() {
        // Action type 2 is the only value treated as video here, and it also drives the label
        // chosen in getAdSource.
        return host.getAdActionType() == 2;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getDrawableRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public void prepareViews(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        boolean hasListRegistration = false;
        try {
            // getDeclaredMethod searches only methods declared directly on NativeAdController with
            // ViewGroup and List parameters. If one is found, nothing is registered in this
            // method.
            NativeAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasListRegistration = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the list-based variant in the parent, register the single view through it here
        if (!hasListRegistration) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            registerClickViews(adContainer, clickViews);
        }
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // With a null host or an empty list, nothing is registered, so no exposure or click
        // callbacks will arrive.
        if (host == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }

        ViewGroup interactionView = adContainer;
        // With no container, this uses the first click view if it is a ViewGroup, otherwise that
        // view's parent cast to ViewGroup, otherwise null.
        if (adContainer == null) {
            View adView = clickViews.get(0);
            if (adView instanceof ViewGroup) {
                interactionView = (ViewGroup) adView;
            } else if (adView.getParent() != null) {
                interactionView = (ViewGroup) adView.getParent();
            } else {
                interactionView = null;
            }

        }
        // A final copy lets the anonymous listener pass the same resolved view to
        // recordImpression.
        final View exposureView = interactionView;

        // The same list is passed in both view-list positions of the SDK call.
        host.registerViewForInteraction(interactionView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the impression on the resolved view first, then reports it through
                // postImpression.
                host.recordImpression(exposureView);
                postImpression();
            }

            @Override
            public void onAdUnionClick() {
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only this callback reports a click through postAdClicked; the union-click and
                // status-change callbacks only log.
                postAdClicked();
            }

            @Override
            public void onADStatusChanged() {
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposureFailed(int reason) {

            }
        });
    }
}
