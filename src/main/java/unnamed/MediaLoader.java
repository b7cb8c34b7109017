/*
 * Chooses between Lottie animation and Glide image loading for a URL, mostly by matching the
 * lowercased URL's ending against three decoded suffixes. Animation paths hand the URL to
 * LottieAnimationView, usually looping forever through setupLottieView. Other URLs go to Glide,
 * where a match on the cached-image suffix switches disk caching to DATA, which stores the
 * original fetched bytes. Most entry points do nothing for an empty URL or a null view.
 * downloadAnimation instead probes the URL on a background runner and chooses zip or direct
 * loading from the response content type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class MediaLoader {

    /** 动画或图片加载结果 */
    public interface LoadCallback {
        void success();

        void error();
    }

    /**
     * Each suffix is compared against s.toLowerCase(), so a suffix can only match if it is itself
     * lowercase.
     */
    private static final String cachedImageSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String animationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String altAnimationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Runs off the calling thread through DelayedTaskRunner. A non-200 response or a non-null
     * error stream ends the task silently, and an IOException is only printed.
     */
    private static void downloadAnimation(LottieAnimationView view, String url) {
        DelayedTaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();
                    if (connection.getErrorStream() != null || connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    String contentType = connection.getContentType();
                    if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        InputStream inputStream = connection.getInputStream();
                        ZipInputStream zipStream = new ZipInputStream(inputStream);
                        // The streams and the connection are closed only inside the success
                        // listener, after the composition has been read from them.
                        LottieCompositionFactory.fromZipStream(zipStream, null).addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition composition) {
                                view.setComposition(composition);
                                // -1 is Lottie's infinite repeat count, so the animation loops
                                // until stopped.
                                view.setRepeatCount(-1);
                                view.playAnimation();
                                try {
                                    zipStream.close();
                                    inputStream.close();
                                    connection.disconnect();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // For this content type Lottie fetches the URL again itself; this
                        // connection is used only to inspect the type.
                        view.setAnimationFromUrl(url);
                        view.setRepeatCount(-1);
                        view.playAnimation();
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both animation suffixes take the same path, and the repeat count is left as already set on
     * the view. Any other URL is loaded as a static image through loadImage, which works because
     * LottieAnimationView is an ImageView.
     */
    public static void loadLottieAnimation(Context context, LottieAnimationView view, String s) {
        if (!TextUtils.isEmpty(s) && view != null) {
            if (s.toLowerCase().endsWith(animationSuffix)) {
                view.setAnimationFromUrl(s);
                view.playAnimation();
            } else if (s.toLowerCase().endsWith(altAnimationSuffix)) {
                view.setAnimationFromUrl(s);
                view.playAnimation();
            } else {
               loadImage(context, view, s);
            }
        }
    }

    /**
     * The placeholder applies only to URLs without the cached-image suffix; a matching URL gets
     * DATA disk caching but no error or fallback drawable.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView view, String s, int placeholderRes) {
        if (!TextUtils.isEmpty(s) && view != null) {
            if (s.toLowerCase().endsWith(cachedImageSuffix)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(context).load(s).apply(options).into(view);
            } else {
                RequestOptions options = new RequestOptions()
                        .error(placeholderRes).fallback(placeholderRes);
                Glide.with(context).load(s).apply(options).into(view);
            }
        }
    }

    /**
     * Downloads and parses on the calling thread, blocking it until the fetch ends. Any exception
     * raised on the way, including one caused by a failed result, is printed rather than thrown.
     */
    public static void loadLottieSync(LottieAnimationView view, String s) {
        try {
            view.setComposition(LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), s).getValue());
            view.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty s is treated as an animation URL and s1 is ignored. Only an empty s falls
     * through to loading s1 as an image with Glide at IMMEDIATE priority. The callback may be
     * null, but view must not be null on the Glide path because view.getContext() is called.
     */
    public static void loadWithCallback(LottieAnimationView view, String s, String s1, LoadCallback callback) {
        if (!TextUtils.isEmpty(s)) {
            setupLottieView(view, s, iliili -> {
                if (callback != null) {
                    callback.success();
                }
            }, e -> {
                if (callback != null) {
                    callback.error();
                }
            });
        } else {
            Glide.with(view.getContext())
                    .load(s1)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (callback != null) {
                                callback.error();
                            }
                            // Returning false lets Glide continue its default handling, so the
                            // target still receives the error drawable or the loaded drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (callback != null) {
                                callback.success();
                            }
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    public static void loadLottie(LottieAnimationView view, String s) {
        setupLottieView(view, s, null, null);
    }

    /**
     * Only warms Lottie's URL-keyed composition cache; no view is touched.
     */
    public static void preloadLottie(String s) {
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), s);
    }

    /**
     * Unlike loadLottieAnimation, only animationSuffix counts as an animation here, so
     * altAnimationSuffix URLs go to Glide's preload. The view is null-checked but never loaded
     * into.
     */
    public static void preloadAnimation(Context context, LottieAnimationView view, String s) {
        if (!TextUtils.isEmpty(s) && view != null) {
            if (s.toLowerCase().endsWith(animationSuffix)) {
                LottieCompositionFactory.fromUrl(AppHelper.getApplication(), s);
            } else {
                Glide.with(context).load(s).preload();
            }
        }
    }

    /**
     * The size override applies only when both dimensions are positive. loadImage passes 0, 0, so
     * Glide sizes the image from the view; width 200 with height 0 likewise leaves the size unset.
     */
    public static void loadImageSized(Context context, ImageView view, String s, int width, int height) {
        if (!TextUtils.isEmpty(s) && view != null) {
            if (s.toLowerCase().endsWith(cachedImageSuffix)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context).load(s).apply(options).into(view);
            } else {
                RequestOptions options = new RequestOptions();
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context).load(s).apply(options).into(view);
            }
        }
    }

    public static void loadImage(Context context, ImageView view, String s) {
        loadImageSized(context, view, s, 0, 0);
    }

    public static void loadLottieWithFallback(LottieAnimationView view, String s, String s1) {
        loadWithCallback(view, s, s1, null);
    }

    /**
     * Listeners are registered only when non-null. The success listener is added rather than
     * replaced, so repeated calls on the same view accumulate listeners.
     */
    public static void setupLottieView(LottieAnimationView view, String s, LottieOnCompositionLoadedListener successListener, LottieListener<Throwable> failureListener) {
        if (!TextUtils.isEmpty(s) && view != null) {
            view.setAnimationFromUrl(s);
            if (failureListener != null) {
                view.setFailureListener(failureListener);
            }
            if (successListener != null) {
                view.addLottieOnCompositionLoadedListener(successListener);
            }
            view.setRepeatCount(-1);
            view.playAnimation();
        }
    }

}
