/*
 * Defines a base class for a native ad that wraps a host object of type T: subclasses supply the
 * ad's content through the abstract getters, and this class handles view binding and listener
 * callbacks. bindAdView runs prepareViews right away, then posts attachViews to the main-thread
 * handler after 200 ms. attachViews wraps the icon view in a one-element list and passes it to
 * attachViewsOnce, which lets registerClickViews run only on its first call per instance. The
 * post* methods can be called from any thread: each hands a notify or dispatch step to
 * ThreadUtils2.runOnMainThread, which forwards the event to adListener only if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAdController<T> {
    public static final String sdkLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public List<String> labels;
    /**
     * Wrapped object given to the constructor; no method in this class reads it.
     */
    public T host;
    /**
     * Bound to the main looper so the delayed attachViews runs on the UI thread. attachViewsOnce
     * clears every pending callback and message on it, not only its own.
     */
    public Handler mainHandler;
    /**
     * Written only by setViewBinder; nothing in this class reads it.
     */
    public NativeAdView3 viewBinder;
    public AdListener5 adListener;

    /**
     * Set to true by the first attachViewsOnce call and never reset, so click views are registered
     * at most once per instance.
     */
    private boolean loaded;

    /**
     * The listener may be null, because every notify step checks for null. Passing the main looper
     * explicitly lets the constructor run on any thread.
     */
    public NativeAdController(final T host, @Nullable AdListener5 adListener) {
        this.host = host;
        setAdListener(adListener);
        mainHandler = new Handler(Looper.getMainLooper());
        loaded = false;
    }

    /**
     * Runs on the main thread from the runnable that bindAdView posts. Only the icon view is made
     * clickable here. The warning is logged after every attempt, including ones that
     * attachViewsOnce skipped.
     */
    private void attachViews(View iconView, ViewGroup rootView) {
        long startTime = System.currentTimeMillis();
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(iconView);
        attachViewsOnce(rootView, clickableViews);
        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base version returns null; a subclass must override it to supply a headline.
     */
    public String getHeadline() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract String getAdAuthor();

    public abstract List<String> getImageUrls();

    public abstract String getAdTitle();

    public abstract String getAdDescription();

    public abstract String getCallToAction();

    @DrawableRes
    public abstract int getDrawableRes();

    public abstract String getAdButtonText();

    public abstract String getAdSource();

    public abstract View getAdIconView();

    public abstract boolean isVideoAd();

    /**
     * prepareViews runs at once and click registration runs 200 ms later. Example: calls at 0 ms
     * and 100 ms schedule runs at 200 ms and 300 ms. The first run clears the handler, so the
     * second never fires, and the loaded flag would block it anyway.
     */
    public void bindAdView(@NonNull ViewGroup rootView, @NonNull View iconView) {
        long startTime = System.currentTimeMillis();
        prepareViews(rootView, iconView);
        mainHandler.postDelayed(() -> attachViews(iconView, rootView), 200L);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the binder without checking it; null is accepted.
     */
    public void setViewBinder(NativeAdView3 viewBinder) {
        long startTime = System.currentTimeMillis();
        this.viewBinder = viewBinder;

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void renderAd();

    /**
     * Base version returns null.
     */
    public String getAdType() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Called from the constructor as well. The listener is read again each time a notify step
     * runs, so replacing or clearing it affects events that are already posted but not yet run.
     */
    public void setAdListener(AdListener5 adListener) {
        long startTime = System.currentTimeMillis();
        this.adListener = adListener;

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The click is reported on the main thread, not on the caller's thread.
     */
    public void postAdClicked() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::notifyAdClicked, false);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The data is captured by the runnable and handed unchanged to dispatchAdData on the main
     * thread.
     */
    public void postAdData(ApiResult data) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> dispatchAdData(data), false);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only a listener that is also an AdListener4 receives the data itself. Any other listener
     * gets onAdDataReceived with no payload. With no listener, the data is dropped.
     */
    private void dispatchAdData(ApiResult data) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof AdListener4) {
                ((AdListener4) adListener).onAdData(data);
            } else {
                adListener.onAdDataReceived();
            }
        }

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skips silently when no listener is set at the moment it runs.
     */
    private void notifyImpression() {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdImpression();
        }

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same null check as the impression and click steps, read at run time.
     */
    private void notifyAdClosed() {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClosed();
        }

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdClicked() {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClicked();
        }

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the resource id used as a view tag key for native rendering. It is a fixed constant
     * from R.
     */
    public int getNativeRenderTagId() {
        long startTime = System.currentTimeMillis();
        int tag_native_render = R.id.tag_native_render;

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag_native_render;
    }

    /**
     * Hook that does nothing in the base class. attachViewsOnce calls it at most once, on the main
     * thread when reached through bindAdView.
     */
    public void registerClickViews(@NonNull ViewGroup parent, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base version returns null.
     */
    public String getAdPlacement() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * May return null: none is required at construction, and setAdListener accepts null.
     */
    @Nullable
    public AdListener5 getAdListener() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Moves the close event to the main thread before it reaches the listener.
     */
    public void postAdClosed() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::notifyAdClosed, false);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the impression event to the main thread before it reaches the listener.
     */
    public void postImpression() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::notifyImpression, false);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base version returns null.
     */
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds a five-field object from the subclass getters. If any put throws JSONException, the
     * remaining fields are skipped and the partly filled object is still returned.
     */
    public JSONObject toJsonObject() {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdAuthor());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdDescription());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdSource());
        } catch (JSONException e) {
        }

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Hook that does nothing in the base class. bindAdView calls it on the caller's thread before
     * the delayed attach.
     */
    public void prepareViews(@NonNull ViewGroup rootView, @NonNull View iconView) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base version returns null, so callers must handle a missing container.
     */
    public ViewGroup resolveContainer(ViewGroup rootView) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Can also be called directly. It first clears all pending work on mainHandler, including any
     * queued attachViews runs. Only the first call reaches registerClickViews; later calls just
     * log a warning.
     */
    public void attachViewsOnce(@NonNull ViewGroup rootView, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();

        mainHandler.removeCallbacksAndMessages(null);
        if (!loaded) {
            loaded = true;
            registerClickViews(rootView, clickableViews);
        } else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171870769L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
