/*
 * Adapts a Baidu NativeResponse to NativeAdController so the rest of the program can read an ad's
 * text, images and logos, show its media view, and report clicks and impressions. Most getters
 * return one field of host directly. getImageUrls and getAdIconView build their result on the
 * first call and return that same object afterwards. registerClickViews hands the views to the
 * Baidu SDK and relays its click and exposure callbacks through postAdClicked and postImpression.
 * getAdIconView depends on the context passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装百度信息流
 */
public class BaiduNativeAd2 extends NativeAdController<NativeResponse> {
    /**
     * Built lazily by getAdIconView and returned on every later call, so the same media view is
     * shared.
     */
    private XNativeView nativeView;
    /**
     * Set once by the constructor through setContext; while it is null, getAdIconView returns null
     * instead of a view.
     */
    private Context context;

    /**
     * If context is null, construction still succeeds, but getAdIconView will later warn and
     * return null.
     */
    public BaiduNativeAd2(Context context, NativeResponse host, AdListener5 listener) {
        super(host, listener);
        setContext(context);
    }

    @Override
    public String getAdAuthor() {
        long startTime = System.currentTimeMillis();
        // The author slot is filled with the ad's title from host.
        String title = host.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
        String desc = host.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdButtonText() {
        long startTime = System.currentTimeMillis();
        // The text comes from StringDecoder, not from host, so every ad gets the same button text.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public void renderAd() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setContext(Context activity) {
        long startTime = System.currentTimeMillis();
        this.context = activity;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getDrawableRes() {
        long startTime = System.currentTimeMillis();
        // A packaged mipmap id is returned regardless of host, so every instance reports the same
        // logo resource.
        int logoRes = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoRes;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered if there is no response or no view to attach to, so the SDK never
        // receives an empty click list.
        if (host == null || clickableViews == null || clickableViews.size() <= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewGroup adContainer = container;
        // If the first view is neither a ViewGroup nor attached to a parent, adContainer stays
        // null and is passed on as is.
        if (adContainer == null) {
            // 未传入容器时，取第一个可点击视图本身或其父视图作为容器
            View firstView = clickableViews.get(0);
            if (firstView instanceof ViewGroup) {
                adContainer = (ViewGroup) firstView;
            } else if (firstView.getParent() != null) {
                adContainer = (ViewGroup) firstView.getParent();
            }
        }
        // A final copy is needed for the anonymous listener. The same container is registered with
        // the SDK and later passed to recordImpression. clickableViews is given as both the click
        // list and the creative list.
        final View anchorView = adContainer;
        ((NativeResponse) host).registerViewForInteraction(adContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                // The SDK reports the click, and the controller's postAdClicked forwards it to the
                // program.
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduNativeAd2.this.postAdClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                // The impression is first recorded with the SDK against the registered container,
                // then reported through postImpression.
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((NativeResponse) host).recordImpression(anchorView);
                BaiduNativeAd2.this.postImpression();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdUnionClick() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        // The result is true only when the SDK's action type equals exactly 2. This value also
        // picks the button label in getAdSource.
        boolean result = host.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdPlacement() {
        long startTime = System.currentTimeMillis();
        // The placement slot carries Baidu's logo URL from host.
        String baiduLogoUrl = host.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        // The title slot carries the ad's icon URL from host.
        String iconUrl = host.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // Picks the detail label by default and the download label when isVideoAd is true, then
        // resolves it through the application's resources.
        int id = R.string.baidu_ad_btn_ad_detail;
        if (isVideoAd())
            id = R.string.baidu_ad_btn_ad_download;
        String text = AppBootstrap2.getApp().getResources().getString(id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // The call-to-action slot carries the advertiser's brand name from host.
        String brandName = host.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built only while labels is null. A single main image wins, and the
        // multi-picture list is used only when the main URL is empty. For example, an empty main
        // URL with two multi-pictures gives a two-entry list. With neither, an empty list is
        // stored, so later calls return it without asking host again.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(host.getImageUrl()))
                labels.add(host.getImageUrl());
            else if (host.getMultiPicUrls() != null && host.getMultiPicUrls().size() > 0)
                labels.addAll(host.getMultiPicUrls());
        }
        List<String> imageUrls = labels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public View getAdIconView() {
        long startTime = System.currentTimeMillis();
        // Without a context no XNativeView can be created, so the caller gets null after a
        // warning.
        if (this.context == null) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The first successful call creates and configures the view. Later calls skip this block
        // and return the same instance, even if setContext has changed the context since.
        if (this.nativeView == null) {
            this.nativeView = new XNativeView(this.context);
            // The progress bar is shown in gray on a black background, one dp high.
            this.nativeView.setShowProgress(true);
            this.nativeView.setProgressBarColor(Color.GRAY);
            this.nativeView.setProgressBackgroundColor(Color.BLACK);
            this.nativeView.setProgressHeightInDp(1);
            // The response is bound before render so the view has an item to draw.
            this.nativeView.setNativeItem(host);
            this.nativeView.render();
        }
        XNativeView view = nativeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void prepareViews(@NonNull ViewGroup adViewGroup, @NonNull View creativeView) {
        long startTime = System.currentTimeMillis();
        boolean canInvoke = false;
        try {
            // A declared method is looked up on NativeAdController by a decoded name with
            // ViewGroup and List parameters. Finding it sets canInvoke, and a missing method
            // prints the stack trace and leaves canInvoke false.
            NativeAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            canInvoke = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The fallback runs only when the lookup failed. When the method exists, this method
        // registers nothing itself.
        if (!canInvoke) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> labels = new ArrayList<>();
            // The creative view alone becomes the click list, and adViewGroup is used as the
            // container in registerClickViews.
            labels.add(creativeView);
            registerClickViews(adViewGroup, labels);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
