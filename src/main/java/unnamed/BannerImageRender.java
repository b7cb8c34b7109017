/*
 * Places an ad's media into a host container and then resizes it to fit the media's shape.
 * bindData picks one of two paths. If the item has its own view, that view is moved into the
 * container and a layout listener sizes it later. Otherwise the first image URL is loaded into a
 * new ImageView and applyBitmap sets the container height from the bitmap's aspect ratio. A failed
 * image load is retried once through retryLoad and loadOnce. The fields loadCount, pendingLoad and
 * layoutCounter are shared across callbacks and limit retries, deferred listeners and deferred
 * re-sizing to one each.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Overrides bindData from AbstractAspectRatio, and all sizing happens in callbacks that run after
 * bindData returns.
 */
public class BannerImageRender extends AbstractAspectRatio {
    public final static String TAG = StringDecoder.decrypt(new byte[]{}, new byte[]{});


    /**
     * Style 1 is the value that applyBitmap and applyVideoAspect test for. Any other style value
     * takes their fallback branches.
     */
    public final static int DEFAULT_STYLE = 1;
    private String imageUrl;
    @ImageStyle
    private int imageStyle = DEFAULT_STYLE;

    /**
     * bindData reads this value. 0 routes an ad-supplied view to applyVideoAspect, 1 routes it to
     * applyMediaAspect, and any other value adds the view with no resize listener.
     */
    @VideoMode
    private int videoMode = 0;

    /**
     * createImageView checks autoCircle first, then a positive cornerRadius, then customCorners,
     * so an earlier match hides any later setting.
     */
    private boolean autoCircle;
    private int cornerRadius;
    /**
     * Counts calls to loadOnce, which are retries only. It is never reset, so on one instance only
     * the first failed load is ever retried.
     */
    private int loadCount;

    private boolean customCorners;
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    private int cornerBottomLeft;

    /**
     * applyBitmap and applyVideoAspect write into this view's LayoutParams, so the container must
     * already have LayoutParams by the time those callbacks run.
     */
    public ViewGroup container;

    /**
     * Set the first time applyBitmap finds a zero container width and never cleared, so at most
     * one deferred layout listener is ever registered per instance.
     */
    private boolean pendingLoad = false;
    /**
     * The deferred listener calls getAndIncrement on this counter, which returns 0 only once, so a
     * deferred re-run of applyBitmap happens at most once.
     */
    private final AtomicInteger layoutCounter = new AtomicInteger(0);

    public BannerImageRender(ViewGroup container) {
        this(container, false);
    }

    public BannerImageRender(ViewGroup container, boolean autoCircle) {
        // A radius of -1 means no uniform corner, because createImageView only uses cornerRadius
        // when it is greater than 0.
        this(container, autoCircle, -1);
    }

    public BannerImageRender(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    /**
     * This constructor leaves customCorners false, so per-corner values are used only by the
     * five-argument constructor.
     */
    public BannerImageRender(ViewGroup container, boolean autoCircle, int cornerRadius) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        loadCount = 0;
    }

    /**
     * Sets customCorners and a -1 radius so that createImageView falls through to the per-corner
     * branch.
     */
    public BannerImageRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        super();
        this.container = container;
        this.autoCircle = false;
        this.customCorners = true;
        this.cornerRadius = -1; // 不使用统一圆角
        this.cornerTopLeft = topLeft;
        this.cornerTopRight = topRight;
        this.cornerBottomRight = bottomRight;
        this.cornerBottomLeft = bottomLeft;
        loadCount = 0;
    }

    /**
     * Static accessor that returns the instance's own counter object. This lets the anonymous
     * listener in applyBitmap increment the same counter that every later call sees.
     */
    public static AtomicInteger getLayoutCounter(BannerImageRender render) {
        long startTime = System.currentTimeMillis();
        AtomicInteger layoutCounter = render.layoutCounter;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return layoutCounter;
    }

    /**
     * Static read of imageStyle at call time, so applyVideoAspect sees any style set after
     * bindData but before the layout pass.
     */
    public static int getImageStyle(BannerImageRender render) {
        long startTime = System.currentTimeMillis();
        int imageStyle = render.imageStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return imageStyle;
    }

    /**
     * Static entry used by the failure callback. Passing the same listener means a second failure
     * comes back here, and loadOnce then refuses to load again.
     */
    public static void retryLoad(BannerImageRender render, SimpleImageLoadingListener loadListener) {
        long startTime = System.currentTimeMillis();
        render.loadOnce(loadListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindData(NativeAdController<?> item) {
        long startTime = System.currentTimeMillis();
        if (container != null && item != null) {
            View mediaView = item.getAdIconView();
            if (mediaView == null) {
                List<String> imgUrls = item.getImageUrls();

                // With no URLs the method returns without adding any child, leaving the container
                // unchanged.
                if (imgUrls == null || imgUrls.size() == 0) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871020L) {
                        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // The ImageView is created before the load starts so the callbacks below can
                // capture it.
                ImageView imageView = createImageView();
                // Only the first URL is used, and it is stored in a field so a retry through
                // loadImage requests the same address.
                imageUrl = imgUrls.get(0);
                AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + imageUrl);
                loadImage(new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        long innerStart = System.currentTimeMillis();
                        // Hands this same listener to the retry, so the retry's outcome arrives at
                        // these same two callbacks.
                        retryLoad(BannerImageRender.this, this);
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1716171871019L) {
                            System.out.println(innerElapsed + StringDecoder.decrypt(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        long innerStart = System.currentTimeMillis();
                        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        // Posting moves applyBitmap onto the container's UI-thread queue. It
                        // therefore runs after the addView below, even if the loader calls back
                        // straight away.
                        container.post(() -> applyLoaded(loadedImage, imageView));
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1716171871019L) {
                            System.out.println(innerElapsed + StringDecoder.decrypt(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    private void applyLoaded(Bitmap loadedImage, ImageView imageView) {
                        long innerStart = System.currentTimeMillis();
                        applyBitmap(loadedImage, imageView);
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1716171871019L) {
                            System.out.println(innerElapsed + StringDecoder.decrypt(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                });
                // The empty ImageView is added at once, so it fills the container before any
                // bitmap arrives.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // A view that still has a parent cannot be passed to addView, so it is detached
                // first.
                ViewUtils.removeFromParent(mediaView);
                container.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                if (videoMode == 0) {
                    applyVideoAspect(mediaView);
                } else if (videoMode == 1) {
                    applyMediaAspect(mediaView);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871020L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the bitmap and, once the container has a width, writes a container height derived from
     * that width. For example, a width of 1080 gives originRatio 607. A 400x600 bitmap (ratio
     * 0.67) with style 1 keeps height 607 and CENTER_CROP. A 1200x600 bitmap (ratio 2) gives
     * height 540 and switches to FIT_XY.
     */
    public void applyBitmap(Bitmap loadedImage, ImageView imageView) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        int intrinsicWidth = loadedImage.getWidth();
        int intrinsicHeight = loadedImage.getHeight();
        int containerWidth = container.getWidth();
        // A zero width means the container has not been laid out yet, so no height can be derived.
        if (containerWidth != 0) {
            // 16:9 时的容器高度
            int originRatio = (int) (containerWidth / 1.7777778F);
            int containerHeight;
            double ratio = intrinsicWidth / (double) intrinsicHeight;
            // Only style 1 treats images at most 0.8 wide per unit of height as tall. They get the
            // 16:9 height, and the view's scale type is left unchanged.
            if (imageStyle == 1 && ratio <= 0.8) {
                AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + originRatio);
                containerHeight = originRatio;
            } else {
                // Every other case follows the bitmap's own ratio and stretches the image to the
                // resulting box.
                containerHeight = (int) (containerWidth / ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight);
            }
            AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + intrinsicWidth
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + intrinsicHeight
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerWidth
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight);
            container.getLayoutParams().height = containerHeight;
            // The new height is always written, but requestLayout is only issued when it differs
            // from the 16:9 height.
            if (originRatio != containerHeight) {
                AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + originRatio
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight);
                container.requestLayout();
            }
        } else if (!pendingLoad) {
            AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            pendingLoad = true;
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    long innerStart = System.currentTimeMillis();
                    AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}) + left
                            + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + top
                            + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + right
                            + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + bottom);
                    // Removing the listener first keeps later layout changes of the ImageView from
                    // calling applyBitmap again.
                    imageView.removeOnLayoutChangeListener(this);
                    int number = getLayoutCounter(BannerImageRender.this).getAndIncrement();
                    if (number == 0) {
                        applyBitmap(loadedImage, imageView);
                    }
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1716171871020L) {
                        System.out.println(innerElapsed + StringDecoder.decrypt(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        // The bitmap is shown on every path, including the deferred one, so the image appears
        // before the height is corrected.
        imageView.setImageBitmap(loadedImage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sizes the media view itself, or its inner view when given a MediaViewLayout. A landscape
     * view keeps its ratio across the full container width. A portrait view gets a 16:9 height and
     * a narrower width. For example, width 1080 and a 600x900 view give height 607 and width 404.
     */
    public void applyMediaAspect(View mediaView) {
        long startTime = System.currentTimeMillis();
        mediaView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        long innerStart = System.currentTimeMillis();
                        View targetDrawableView = mediaView;
                        if (mediaView instanceof MediaViewLayout) {
                            MediaViewLayout mediaViewLayout = (MediaViewLayout) mediaView;
                            targetDrawableView = mediaViewLayout.getMediaView();
                        }

                        final int intrinsicWidth = targetDrawableView.getWidth();
                        final int intrinsicHeight = targetDrawableView.getHeight();
                        // Zero sizes mean the view has not been measured. The method returns with
                        // the listener still registered, so a later layout pass retries.
                        if (intrinsicWidth == 0 || intrinsicHeight == 0) {
                            long innerElapsed = System.currentTimeMillis() - innerStart;
                            if (innerElapsed > 1716171871019L) {
                                System.out.println(innerElapsed + StringDecoder.decrypt(new byte[]{},
                                        new byte[]{}));
                            }
                            return;
                        }
                        double ratio = intrinsicWidth / (double) intrinsicHeight;
                        double heightRatio;
                        boolean isHWidthRule = false;
                        // For landscape media the two divisions cancel out, so viewWidth ends up
                        // close to containerWidth. Truncation can leave it a pixel short, for
                        // example 1079 instead of 1080.
                        if (intrinsicHeight < intrinsicWidth) {
                            heightRatio = ratio;
                        } else {// 高 >= 宽
                            heightRatio = 1.7777778F;
                            isHWidthRule = true;
                        }
                        final int containerWidth = container.getWidth();
                        int originHeight = container.getHeight();
                        int containerHeight = (int) ((float) containerWidth / heightRatio);
                        final int viewWidth = (int) ((float) containerHeight * ratio);
                        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + intrinsicWidth
                                + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + intrinsicHeight);
                        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerWidth
                                + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + originHeight);
                        // The listener is only removed after a change is applied. While the sizes
                        // already match, it stays registered and re-checks on every global layout.
                        if (containerHeight != originHeight || viewWidth != containerWidth) {
                            AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                    StringDecoder.decrypt(new byte[]{}, new byte[]{}) + originHeight
                                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight);
                            // Only the target view's LayoutParams change here. The container's own
                            // height is not written, unlike in applyVideoAspect.
                            targetDrawableView.getLayoutParams().height = containerHeight;
                            if (viewWidth != 0) {
                                targetDrawableView.getLayoutParams().width = viewWidth;
                            }
                            // A background colour is set only for portrait media, where the view
                            // is narrower than the container.
                            if (isHWidthRule) {
                                mediaView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
                            }
                            container.requestLayout();
                            mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1716171871019L) {
                            System.out.println(innerElapsed + StringDecoder.decrypt(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resizes the container on the first global layout after the view is added, using the view's
     * measured ratio adjusted by imageStyle.
     */
    public void applyVideoAspect(View mediaView) {
        long startTime = System.currentTimeMillis();
        mediaView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        long innerStart = System.currentTimeMillis();
                        // The listener removes itself before reading sizes, so it runs exactly
                        // once, whatever those sizes turn out to be.
                        mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        final int intrinsicWidth = mediaView.getWidth();
                        final int intrinsicHeight = mediaView.getHeight();
                        double ratio = intrinsicWidth / (double) intrinsicHeight;
                        int mode = getImageStyle(BannerImageRender.this);
                        boolean editRatioHeight = mode == 1;
                        // For example, at width 1080 a 1920x1080 view with style 1 keeps ratio
                        // 1.78 and gives height 607. With another style the ratio becomes 0.5625
                        // and the height 1920. A portrait view with style 1 gets ratio 16:9,
                        // giving height 607.
                        if (intrinsicHeight < intrinsicWidth) {
                            if (!editRatioHeight)
                                ratio = 0.5625;
                        } else {// 高 >= 宽
                            if (editRatioHeight)
                                ratio = 1.7777778F;
                        }
                        final int containerWidth = container.getWidth();
                        int originHeight = container.getHeight();
                        final int containerHeight = (int) ((float) containerWidth / ratio);
                        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + intrinsicWidth
                                + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + intrinsicHeight);
                        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerWidth
                                + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + originHeight);
                        // The container is only resized and re-laid out when the computed height
                        // differs from its current height.
                        if (containerHeight != originHeight) {
                            AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                    StringDecoder.decrypt(new byte[]{}, new byte[]{}) + originHeight
                                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight);
                            container.getLayoutParams().height = containerHeight;
                            container.requestLayout();
                        }
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1716171871019L) {
                            System.out.println(innerElapsed + StringDecoder.decrypt(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * bindData reads this value, so it must be set before bindData to take effect.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        long startTime = System.currentTimeMillis();
        this.videoMode = videoMode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * imageStyle is read inside the load and layout callbacks, so a change still applies if made
     * before those callbacks run.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        long startTime = System.currentTimeMillis();
        this.imageStyle = imageStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty URL starts no request. In that case the listener is never called and no
     * retry happens.
     */
    private void loadImage(ImageLoadingListener loadListener) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(imageUrl, ImageOptions.defaultOptions(), loadListener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * bindData's first load calls loadImage directly. This method is reached only on failure, so
     * loadCount 1 allows one reload, and any later call only logs an error.
     */
    private void loadOnce(SimpleImageLoadingListener loadListener) {
        long startTime = System.currentTimeMillis();
        loadCount++;
        AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loadCount);
        // 只重试一次
        if(loadCount > 1) {
            AppLogger.error(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871020L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        AppLogger.info(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        loadImage(loadListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the view type from the constructor flags. Every branch starts with CENTER_CROP, which
     * applyBitmap may later switch to FIT_XY.
     */
    public ImageView createImageView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView;
        if (autoCircle) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (cornerRadius > 0) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(cornerRadius);
            imageView = roundImageView;
        } else if (customCorners) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            // setCusCorner takes the four corners in the order top-left, bottom-left, top-right,
            // bottom-right, which is not the order the constructor receives them in.
            roundImageView.setCusCorner(cornerTopLeft, cornerBottomLeft, cornerTopRight, cornerBottomRight);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(container.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871020L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }
}
