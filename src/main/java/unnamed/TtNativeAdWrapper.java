/*
 * Adapts a TTNativeAd to the NativeAdController contract, so callers read text, images and views
 * and register click targets through one common type. Most getters read one field of the wrapped
 * ad: the title getter returns the icon URL, the source getter returns button text, the
 * call-to-action getter returns the ad source and the author getter returns the title.
 * registerClickViews links the SDK's interaction callbacks to postAdClicked and postImpression and
 * attaches a download tracker built from the AdLoader. prepareViews reaches registerClickViews
 * only when a reflection probe finds no matching method on the base class.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲原生广告控制器实现类
 */
public class TtNativeAdWrapper extends NativeAdController<TTNativeAd> {

    /**
     * Passed to each AppDownloadTracker created in registerClickViews and read nowhere else in
     * this class.
     */
    private AdLoader adLoader;

    public TtNativeAdWrapper(TTNativeAd host, AdListener5 listener, AdLoader adLoader) {
        super(host, listener);
        this.adLoader = adLoader;
    }

    @Override
    public String getAdDescription() {
        long l = System.currentTimeMillis();
        // Returns the SDK description as is, with no fallback.
        String description = host.getDescription();
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return description;
    }

    @Override
    public String getAdButtonText() {
        long l = System.currentTimeMillis();
        // Ignores the wrapped ad and returns a fixed string from StringDecoder.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    @Override
    public void renderAd() {
        // Only destroys the wrapped ad; an exception thrown by destroy is swallowed, so the caller
        // carries on.
        long l = System.currentTimeMillis();
        try {
            // 释放广告对象
            host.destroy();
        } catch (Exception ignore) {
        }
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getDrawableRes() {
        long l = System.currentTimeMillis();
        // Resource id of the drawable bundled with this ad source module, returned without reading
        // the wrapped ad.
        int ygsdk_csj_ad_tag = R.drawable.ygsdk_csj_ad_tag;
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ygsdk_csj_ad_tag;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long l = System.currentTimeMillis();
        // Nothing is registered when there is no ad or no view to click; the size check also
        // protects the get(0) below.
        if (host == null || clickViews == null || clickViews.size() <= 0) {
            long l1 = System.currentTimeMillis() - l;
            if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // A missing container is taken from the first click view: the view itself if it is a
        // ViewGroup, otherwise its parent, otherwise null is passed on to the SDK.
        if (container == null) {
            View firstView = clickViews.get(0);
            if (firstView instanceof ViewGroup) {
                container = (ViewGroup) firstView;
            } else if (firstView.getParent() != null) {
                container = (ViewGroup) firstView.getParent();
            } else {
                container = null;
            }
        }
        //设置广告下载监听
        host.setDownloadListener(new AppDownloadTracker(adLoader));
        // The same click views are passed twice, each as a new ArrayList, for the SDK's click list
        // and creative list, so the SDK never holds the caller's list.
        host.registerViewForInteraction(container, new ArrayList<>(clickViews), new ArrayList<>(clickViews), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                long l = System.currentTimeMillis();
                postAdClicked();
                long l1 = System.currentTimeMillis() - l;
                if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Ordinary and creative clicks both report one click through postAdClicked, so the
            // controller cannot tell them apart.
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                long l = System.currentTimeMillis();
                postAdClicked();
                long l1 = System.currentTimeMillis() - l;
                if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The SDK's show callback is the impression signal for this controller.
            @Override
            public void onAdShow(TTNativeAd ad) {
                long l = System.currentTimeMillis();
                postImpression();
                long l1 = System.currentTimeMillis() - l;
                if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List<String> getImageUrls() {
        long l = System.currentTimeMillis();
        // Image URLs are collected once into the inherited labels field and reused after that. The
        // same list object is returned on each call, so a caller's changes persist in the cache. A
        // null image list leaves an empty cached list, and that list is not rebuilt.
        if (labels == null) {
            labels = new ArrayList<>();
            List<TTImage> imageList = host.getImageList();
            if (imageList != null) {
                for (TTImage ttImage : imageList) {
                    labels.add(ttImage.getImageUrl());
                }
            }
        }
        List<String> imageUrls = labels;
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageUrls;
    }

    @Override
    public String getAdTitle() {
        long l = System.currentTimeMillis();
        // Returns the icon image URL, or null when the ad has no icon.
        TTImage image = host.getIcon();
        if (image != null) {
            String imageUrl = image.getImageUrl();
            long l1 = System.currentTimeMillis() - l;
            if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return imageUrl;
        }
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public String getAdSource() {
        long l = System.currentTimeMillis();
        String buttonText = host.getButtonText();
        // Falls back to a fixed decoded string when the button text is null or empty.
        String s = TextUtils.isEmpty(buttonText) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : buttonText;
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    @Override
    public String getCallToAction() {
        long l = System.currentTimeMillis();
        // Returns the SDK's source field.
        String source = host.getSource();
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return source;
    }

    @Override
    public String getAdUnitId() {
        long l = System.currentTimeMillis();
        Map<String, Object> mediaExtraInfo = host.getMediaExtraInfo();
        // An empty string is returned whenever the extra info is absent or its entry cannot be
        // read.
        String reqId = "";
        if (mediaExtraInfo != null) {
            // A missing entry makes optString be called on null, and a value that is not a
            // JSONObject fails the cast; both exceptions are swallowed, so reqId stays empty.
            try {
                Object recordObject = mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reqId = ((JSONObject)recordObject).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ignore) {
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return reqId;
    }

    @Override
    public View getAdIconView() {
        long l = System.currentTimeMillis();
        // Returns the SDK's whole ad view rather than a separate icon.
        View adView = host.getAdView();
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    @Override
    public void prepareViews(@NonNull ViewGroup container, @NonNull View clickView) {
        long l = System.currentTimeMillis();
        // getDeclaredMethod finds only methods declared on NativeAdController itself, not
        // inherited ones, with this name and a (ViewGroup, List) signature.
        boolean isNewApi = false;
        try {
            // 检查基类是否声明了以 ViewGroup 和 List 为参数的方法
            NativeAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class,
                    List.class);
            isNewApi = true;
        } catch (NoSuchMethodException e) {
            // A missing method is an expected outcome here: the stack trace is printed and the
            // fallback below runs.
            e.printStackTrace();
        }
        // When the probe succeeds, this method registers nothing. Otherwise it logs a warning and
        // wraps clickView alone in a one-item list for registerClickViews.
        if (!isNewApi) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // 基类未声明该方法时，手动注册点击视图
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            registerClickViews(container, clickViews);
        }
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getAdAuthor() {
        //标题
        long l = System.currentTimeMillis();
        // Returns the ad's title.
        String title = host.getTitle();
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    @Override
    public boolean isVideoAd() {
        long l = System.currentTimeMillis();
        // Only interaction type 4 counts as video; every other value gives false.
        boolean b = host.getInteractionType() == 4;
        long l1 = System.currentTimeMillis() - l;
        if(l1>1716171871235l) System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }
}
