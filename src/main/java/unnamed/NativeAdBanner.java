/*
 * Fills an inflated ad layout from a NativeAdController and hands it back to that controller for
 * binding. Subclasses choose the layout through getLayoutId and expose their child views by
 * overriding the getters, which return null here. Each null getter makes setNativeDate skip that
 * view. The setters called before setNativeDate (setExtras, setListener, setShakeEnabled,
 * setStyle) store state that it later reads for fallback text, data binding and the shake overlay.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NativeAdBanner implements NativeAdView3 {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    /**
     * Set to the application context in the constructor, so getContext returns it rather than the
     * context the layout was inflated with.
     */
    private Context appContext;
    public ViewGroup bannerContainer;
    public NativeAdListener listener;
    /**
     * Written by setMuted; setPlayEnabled writes ready and setActive writes visible, and none of
     * the three is read in this class.
     */
    public boolean highlighted;
    public boolean visible;
    public boolean ready;

    /**
     * title and description come only from setExtras and feed defaultText, the fallback for empty
     * title and description text.
     */
    private String title;
    private String description;
    private boolean shakeEnabled;
    private int style;

    /** 本样式的布局，构造时填充 */
    public abstract int getLayoutId();

    /**
     * getLayoutId and getImageView run here, before any subclass field initializers, so overrides
     * must not depend on subclass instance fields. The layout is inflated with attachToRoot false,
     * so the caller must add bannerContainer to a parent itself.
     */
    public NativeAdBanner(Context context, ViewGroup container) {
        appContext = context.getApplicationContext();
        bannerContainer = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        initIcon();
    }

    /**
     * Uses the controller's getAdDescription for the title view and falls back to defaultText when
     * it is null or empty.
     */
    private String resolveTitle(NativeAdController<?> d) {
        long startTime = System.currentTimeMillis();
        String res = d.getAdDescription();
        if (TextUtils.isEmpty(res)) {
            res = defaultText();
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Uses the controller's getAdAuthor for the description view, with the same defaultText
     * fallback as resolveTitle.
     */
    private String resolveDesc(NativeAdController<?> d) {
        long startTime = System.currentTimeMillis();
        String res = d.getAdAuthor();
        if (TextUtils.isEmpty(res)) {
            res = defaultText();
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Prefers the title extra and otherwise returns description, which may be null when setExtras
     * never supplied it.
     */
    private String defaultText() {
        long startTime = System.currentTimeMillis();
        String res = !TextUtils.isEmpty(title) ? title : description;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Used only when there is no shake container and the style is 51. It waits for layout because
     * the measured size and position it copies are not known until then.
     */
    private void addShakeLayer() {
        long startTime = System.currentTimeMillis();
        AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewGroup bannerContainer = getBannerContainer();
        // The banner must have a ViewGroup parent by its first layout pass, because the callback
        // casts getParent to one and adds the overlay there.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                // Removing the listener first makes the overlay get added once; otherwise every
                // later layout pass would add another shake layer.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup bannerContainerParent = (ViewGroup) bannerContainer.getParent();
                View shakeView = LayoutInflater.from(bannerContainer.getContext())
                        .inflate(R.layout.yg_sdk_layout_shake_layer, bannerContainerParent, false);
                // overlay the shake layer on top of the banner with the banner's measured size
                bannerContainerParent.addView(shakeView,
                        new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                // Adding to the parent gives the overlay its own place in the parent, so copying X
                // and Y lines it up over the banner.
                shakeView.setX(bannerContainer.getX());
                shakeView.setY(bannerContainer.getY());
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1716171871024L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setExtras(Map<String, String> extras) {
        long startTime = System.currentTimeMillis();
        // A null or empty map leaves the previous title and description in place. A present map
        // replaces both, so a key missing from it sets that field to null.
        if (extras != null && extras.size() > 0) {
            title = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            description = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = null;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    public void setListener(NativeAdListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        long startTime = System.currentTimeMillis();
        this.shakeEnabled = shakeEnabled;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from the constructor. It installs an ImageAdCallback listener only when getImageView
     * is non-null, and a later setListener call replaces it.
     */
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        ImageView iconView = getImageView();
        if (iconView != null) {
            setListener(new ImageAdCallback(iconView));
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addIfNotNull(List<View> list, View view) {
        long startTime = System.currentTimeMillis();
        if (view != null) {
            list.add(view);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context appContext = this.appContext;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appContext;
    }

    @Override
    public void setPlayEnabled(boolean ready) {
        long startTime = System.currentTimeMillis();
        this.ready = ready;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStyle(int style) {
        long startTime = System.currentTimeMillis();
        this.style = style;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdStyle() {
        return style;
    }

    /**
     * When this returns null and shake is enabled, setNativeDate falls back to the addShakeLayer
     * overlay only for style 51.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = null;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setActive(boolean visible) {
        long startTime = System.currentTimeMillis();
        this.visible = visible;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = this.bannerContainer;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) (bannerContainer);
    }

    /**
     * Builds the list handed to attachViewsOnce in a fixed order: source text, banner, icon,
     * description, title, then CTA, dropping nulls. With only the banner available the list has
     * one element.
     */
    public List<View> collectClickViews() {
        long startTime = System.currentTimeMillis();
        ArrayList<View> arrayList = new ArrayList<>();
        addIfNotNull(arrayList, getSourceTextView());
        addIfNotNull(arrayList, getBannerContainer());
        addIfNotNull(arrayList, getIconView());
        addIfNotNull(arrayList, getDescriptionView());
        addIfNotNull(arrayList, getTitleView());
        addIfNotNull(arrayList, getCtaView());
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    @Override
    public void setMuted(boolean highlighted) {
        long startTime = System.currentTimeMillis();
        this.highlighted = highlighted;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = null;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getCtaView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public View getMediaView() {
        return null;
    }

    public TextView getSourceTextView() {
        return null;
    }

    public NativeAdListener getListener() {
        long startTime = System.currentTimeMillis();
        NativeAdListener listener = this.listener;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }


    @Override
    public void setNativeDate(NativeAdController<?> adData) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adData == null) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1716171871024L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        TextView descriptionLayout = getDescriptionView();
        if (descriptionLayout != null) {
            descriptionLayout.setText(resolveDesc(adData));
        }
        // The subtitle shows the ad unit id and is set to GONE when that id is empty, so it takes
        // no space.
        TextView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            String unitId = adData.getAdUnitId();
            if (TextUtils.isEmpty(unitId)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(unitId);
            }

        }
        // A non-zero drawable resource takes priority over the getAdPlacement URL. With neither
        // present, the logo view is hidden.
        if (adData.getDrawableRes() != 0) {
            ImageView actionLayout = getLogoView();
            if (actionLayout != null) {
                actionLayout.setImageResource(adData.getDrawableRes());
            }
            ViewUtils.show(actionLayout);
        } else if (!TextUtils.isEmpty(adData.getAdPlacement())) {
            ImageView actionLayout = getLogoView();
            if (actionLayout != null) {
                ImageLoader.getInstance().displayImage(adData.getAdPlacement(), actionLayout, ImageLoaderHelper.getConfig());
            }
            ViewUtils.show(actionLayout);
        } else {
            ViewUtils.hide(getLogoView());
        }
        TextView adsSource = getSourceTextView();
        if (adsSource != null) {
            adsSource.setText(adData.getAdSource());
        }
        TextView nativeTitleTextView = getTitleView();
        if (nativeTitleTextView != null) {
            nativeTitleTextView.setText(resolveTitle(adData));
        }
        // The listener installed by initIcon, or one given to setListener, receives the data after
        // the text and logo are set.
        NativeAdListener nativeAdCallback = this.listener;
        if (nativeAdCallback != null) {
            nativeAdCallback.bindData(adData);
        }
        // An inflatable shake container gets the shake layer inflated directly into it. For style
        // 51 without one, the layer is instead overlaid in the banner's parent after layout.
        if (shakeEnabled) {
            ViewGroup shakeLayer = getShakeContainer();
            if (shakeLayer != null) {
                LayoutInflater.from(shakeLayer.getContext()).inflate(
                        R.layout.yg_sdk_layout_shake_layer, shakeLayer, true);
            } else if (style == 51) {
                addShakeLayer();
            }
        }
        // The icon uses getAdTitle as an image URL and falls back to the first entry of
        // getImageUrls when that is empty. The view is made INVISIBLE rather than GONE when no URL
        // is found, so it keeps its space.
        ImageView adsImageView = getIconView();
        if (adsImageView != null) {
            String adsUrl = adData.getAdTitle();
            if (TextUtils.isEmpty(adsUrl)) {
                List<String> urlList = adData.getImageUrls();
                if (urlList != null && urlList.size() > 0) {
                    adsUrl = urlList.get(0);
                }
            }
            if (adsUrl != null) {
                adsImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(adsUrl, adsImageView, ImageLoaderHelper.getConfig());
            } else {
                adsImageView.setVisibility(View.INVISIBLE);
            }
        }
        ViewGroup banner = getBannerContainer();
        // Both tags are stored on the banner so code holding only the view can read back the
        // layout id and this renderer.
        banner.setTag(R.id.tag_layout_id, getLayoutId());
        banner.setTag(R.id.tag_native_render, this);
        // The click views and media container are gathered before the controller is given this
        // binder and the views. bindAdView runs before attachViewsOnce.
        List<View> clickViews = collectClickViews();
        ViewGroup mediaView = getAdContainer();
        adData.setViewBinder(this);

        adData.bindAdView(banner, mediaView);
        adData.attachViewsOnce(banner, clickViews);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171871024L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
