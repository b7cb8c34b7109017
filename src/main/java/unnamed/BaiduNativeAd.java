/*
 * Wraps a Baidu NativeResponse so the generic NativeAdController getters can read it, with each
 * getter returning one field of the `host` response (often a different field than its name
 * suggests) and timing the read. Image URLs are gathered once and cached in `labels`. prepareViews
 * can hand the click container on to registerClickViews. That method binds the views through the
 * SDK's registerViewForInteraction, whose click and exposure callbacks then drive postAdClicked,
 * recordImpression and postImpression. isVideoAd also decides which button string getAdSource
 * returns.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument is NativeResponse, so the `host` calls below are NativeResponse methods such
 * as getBaiduLogoUrl and registerViewForInteraction.
 */
public class BaiduNativeAd extends NativeAdController<NativeResponse> {

    public BaiduNativeAd(NativeResponse nativeAd, AdListener5 listener) {
        super(nativeAd, listener);
    }

    @Override
    public String getAdPlacement() {
        // Returns the response's Baidu logo URL rather than a placement id; the timing block
        // around the read prints only when the elapsed milliseconds exceed the fixed threshold.
        long start = System.currentTimeMillis();
        String logoUrl = host.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // `labels` is filled only while it is null, so the list built on the first call is
        // returned unchanged by every later call, including an empty one.
        if (this.labels == null) {
            this.labels = new ArrayList<>();
            // A single image URL wins over the multi-picture list: with an image URL and three
            // multi-pic URLs the cache holds one entry, and with no image URL it holds all three.
            if (!TextUtils.isEmpty(host.getImageUrl())) {
                this.labels.add(host.getImageUrl());
            } else if (host.getMultiPicUrls() != null && host.getMultiPicUrls().size() > 0) {
                this.labels.addAll(host.getMultiPicUrls());
            }
        }
        List<String> urls = this.labels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public String getAdTitle() {
        long start = System.currentTimeMillis();
        // The title getter returns the icon URL from the response, not its title text.
        String iconUrl = host.getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getAdDescription() {
        long start = System.currentTimeMillis();
        String desc = host.getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getCallToAction() {
        long start = System.currentTimeMillis();
        // The call-to-action text is the advertiser's brand name from the response.
        String brandName = host.getBrandName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public View getAdIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No icon view is supplied for this source, so callers always get null here.
        return null;
    }

    @Override
    public String getAdAuthor() {
        long start = System.currentTimeMillis();
        // The author getter returns the response title.
        String title = host.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        // Action type 2 selects the download string; any other action type selects the detail
        // string.
        int strResId = isVideoAd() ? R.string.baidu_ad_btn_ad_download
                : R.string.baidu_ad_btn_ad_detail;
        // The string comes from the application's resources, so it follows the app's current
        // configuration and locale.
        String text = AppBootstrap2.getApp().getResources().getString(strResId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getAdButtonText() {
        long start = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public void renderAd() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareViews(@NonNull ViewGroup adContainer, @NonNull View clickContainer) {
        long start = System.currentTimeMillis();
        // Stays false unless the reflective lookup below succeeds, and only a false value leads to
        // registering the click container.
        boolean noProgress = false;
        // Registers the single view only when the controller has no (ViewGroup, List) method under that name
        try {
            // getDeclaredMethod sees only methods declared on NativeAdController itself, not
            // inherited ones; a miss throws NoSuchMethodException, which is printed and leaves
            // noProgress false.
            NativeAdController.class.getDeclaredMethod(StringDecoder.decode(
                            new byte[]{}, new byte[]{}),
                            ViewGroup.class, List.class);
            noProgress = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!noProgress) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The click container becomes the only click view, and adContainer is passed on as the
            // container that registerClickViews uses for impressions.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickContainer);
            registerClickViews(adContainer, clickViews);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getDrawableRes() {
        long start = System.currentTimeMillis();
        // The logo drawable is the mipmap from the Baidu source module's own R class.
        int mipmapRes = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mipmapRes;
    }

    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        // True only when the response's action type equals 2; getAdSource relies on this choice.
        boolean result = host.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup mViewPager, @NonNull List<View> mClickViews) {
        long start = System.currentTimeMillis();
        // With no response, a null list or an empty list, nothing is registered and no SDK
        // callbacks will ever fire.
        if (host == null || mClickViews == null || mClickViews.size() <= 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870203L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final View impressionView;
        // Without a container, the first click view is used when it is a ViewGroup, otherwise its
        // parent. A lone TextView inside a LinearLayout therefore registers the LinearLayout.
        if (mViewPager == null) {
            View view = mClickViews.get(0);
            if (view instanceof ViewGroup) {
                mViewPager = (ViewGroup) view;
                impressionView = mViewPager;
            } else if (view.getParent() != null) {
                mViewPager = (ViewGroup) view.getParent();
                impressionView = mViewPager;
            } else {
                // A detached, non-group first view leaves both the container and the impression
                // view null for the SDK call.
                mViewPager = null;
                impressionView = null;
            }
        } else {
            impressionView = mViewPager;
        }
        // The same list is passed as both view lists, so every click view is also registered in
        // the second list.
        host.registerViewForInteraction(mViewPager, mClickViews, mClickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each SDK click is forwarded to the controller's click notification after
                // logging.
                postAdClicked();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870202L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long start = System.currentTimeMillis();
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The container chosen above is captured as final, so the impression is recorded
                // against the same view that was registered, before the controller is told.
                host.recordImpression(impressionView);
                postImpression();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870202L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870202L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdUnionClick() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870202L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870202L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870203L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
