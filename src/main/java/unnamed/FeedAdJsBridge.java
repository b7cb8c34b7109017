/*
 * Turns JSON requests into feed ads: createAd builds or reuses an AdController per ad id, loads
 * it, and reports each ad event as a JSON string through the JsCallback. The controllers' ad views
 * are added to, moved in and removed from the shared FeedAdContainerView. Three maps keyed by ad
 * id hold the shared state: the controllers, whether each ad has loaded, and the last visibility
 * reported for it. updatePosition acts on an ad only after it has loaded. updateVisibility removes
 * and destroys one ad. destroy marks the whole bridge finished.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates feed ads on request and places them in a {@link FeedAdContainerView},
 * reporting their state back through a {@link JsCallback}.
 */
public class FeedAdJsBridge {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private Activity activity;
    private FeedAdContainerView container;
    /**
     * Controllers by ad id; an entry is added by createAd and removed only by updateVisibility or
     * destroy.
     */
    private HashMap<String, AdController> adHolders = new HashMap<>();
    /**
     * False from each createAd call until that ad's onAdLoaded sets it true; updatePosition skips
     * ads that are not true here.
     */
    private HashMap<String, Boolean> shownFlags = new HashMap<>();
    /**
     * Last visibility given to updatePosition for each id; used when the ad view is removed, with
     * false when none was given.
     */
    private HashMap<String, Boolean> visibilityFlags = new HashMap<>();
    /**
     * Set only by destroy; updatePosition, updateVisibility, onAdLoaded and onAdFailed check it,
     * the other callbacks do not.
     */
    private boolean destroyed;
    private final int[]  windowLocation;

    public FeedAdJsBridge(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;

        // Read once here and never refreshed; every later position is offset by this window
        // location of the container.
        windowLocation = new int[]{0, 0};
        container.getLocationInWindow(windowLocation);
    }

    /**
     * The visibility is stored before any check, so it is kept even for an ad that is unknown or
     * not yet loaded. For example, if dp2px(left) gives 20 and the container sits at x 100 in the
     * window, the ad view is placed at x 120.
     */
    public void updatePosition(JSONObject jsonObject) {
        if (jsonObject == null) return;
        float left = (float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        float top = (float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isAdVisible = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isContainerVisible = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        visibilityFlags.put(adId, isAdVisible);

        AdController holder = adHolders.get(adId);
        if (holder == null) return;
        if (!Boolean.TRUE.equals(shownFlags.get(adId))) return;
        if (destroyed) return;
        AdRequest request = holder.getAdRequest();
        if (request == null) return;
        ViewGroup adContainer = request.getAdContainer();
        if (adContainer == null) return;
        // Positions are given relative to the container, so offset them by its location in the window
        this.container.updateAdPosition(adContainer, DensityUtils3.dp2px(left) + windowLocation[0], DensityUtils3.dp2px(top) + windowLocation[1], isAdVisible, isContainerVisible);
    }

    /**
     * Returns true only when the id is non-empty and a controller is registered for it; after
     * destroy the map is empty, so it returns false.
     */
    public boolean pauseAd(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdController holder = adHolders.get(adId);
            if (holder != null) {
                holder.pause();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup and result rule as pauseAd, but resumes the controller.
     */
    public boolean resumeAd(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdController holder = adHolders.get(adId);
            if (holder != null) {
                holder.resume();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null if the request or activity is null; otherwise returns the controller after
     * starting its load. Calling it again for the same id reuses that controller and gives it a
     * new listener.
     */
    public AdController createAd(JSONObject jsonObject, JsCallback callback) throws JSONException {
        if (jsonObject == null) return null;
        if (activity == null) return null;

        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int width = DensityUtils3.dp2px((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One result object per call, shared by every callback below, so keys put by one event
        // stay in the JSON reported by later events.
        final JSONObject retObj = new JSONObject();
        retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdController holder = adHolders.get(adId);
        // Reset even for a reused controller, so positions are ignored until this load succeeds.
        shownFlags.put(adId, Boolean.FALSE);
        if (holder == null) {
            FrameLayout adContainer = new FrameLayout(activity);
            // Giving the frame a left and right before layout lets it carry the requested width;
            // with a width of zero or less it is left unsized.
            if (width > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(width);
            }
            AdRequest request = new AdRequest();
            request.setActivity(activity);
            request.setAdId(adId);
            request.setAdContainer(adContainer);

            holder = ComponentManager.ComponentProvider.getInstance().getAdProvider().newAdController(request);
            // Registered before the listener is set, so the callbacks below can look the
            // controller up by id.
            adHolders.put(adId, holder);
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
        }
        holder.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                // Once the bridge is destroyed, a late load neither reports nor adds a view.
                if (destroyed) return;
                shownFlags.put(adId, Boolean.TRUE);
                try {
                    retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.call(retObj.toString());
                }
                AdController holder = adHolders.get(adId);
                if (holder == null) return;
                AdRequest adRequest = holder.getAdRequest();
                if (container == null) return;
                if (adRequest == null) {
                    return;
                }
                ViewGroup adContainer = adRequest.getAdContainer();
                if (adContainer == null) {
                    return;
                }
                // The frame is attached to the shared container first, and its layout params are
                // read only after that, so the params being adjusted are those set when it was
                // added.
                container.addAdView(width, adContainer);
                adContainer.removeAllViews();
                ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
                // With a width of zero or less the frame fills its parent.
                lp.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                adContainer.setLayoutParams(lp);
                // Shown only after the frame is attached and sized.
                holder.show(activity);

                // Report the ad size once the container has been laid out
                adContainer.post(() -> {
                    // Posted, so the height is read after the pending layout; a height of 0 means
                    // the ad has not been measured yet.
                    try {
                        retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtils3.px2dp(width));
                        int contentHeight = adContainer.getHeight();
                        // An unmeasured frame waits for the next global layout and reports its
                        // height then; otherwise the height is reported at once.
                        if (contentHeight <= 0) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    int newContentHeight = adContainer.getHeight();
                                    try {
                                        retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                        retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtils3.px2dp(newContentHeight));
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newContentHeight;
                                        if (callback != null) {
                                            callback.call(retObj.toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The tag holds this same listener, so it removes itself and
                                    // reports only once.
                                    Object o = adContainer.getTag();
                                    if (o instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                        adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) o));
                                        adContainer.setTag(null);
                                    }
                                }
                            };
                            // The current listener is kept in the view tag so a previous one can be removed
                            Object oldListener = adContainer.getTag();
                            // A new load for the same frame drops any listener still waiting from
                            // an earlier load, so only one height report follows.
                            if (oldListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) oldListener));
                            }
                            adContainer.setTag(listener);
                            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                        } else {
                            retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtils3.px2dp(contentHeight));
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + contentHeight;
                            if (callback != null) {
                                callback.call(retObj.toString());
                            }
                        }
                    } catch (JSONException e) {
                    }
                });
            }

            @Override
            public void onAdClosed() {
                try {
                    retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }

                if (callback!=null) {
                    callback.call(retObj.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                AdController holder = adHolders.get(adId);
                if (holder == null) {
                    return;
                }
                AdRequest adRequest = holder.getAdRequest();
                ViewGroup adContainer = adRequest.getAdContainer();
                Boolean flag = visibilityFlags.get(adId);
                boolean isAdVisible;
                if (flag != null) {
                    isAdVisible = flag;
                } else {
                    isAdVisible = false;
                }
                container.removeAdView(adContainer, isAdVisible);
            }

            @Override
            public void onAdFailed(String error) {
                // Reports the failure only; the controller stays registered and its loaded flag
                // stays false.
                if (destroyed) return;
                try {
                    retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback!=null) {
                    callback.call(retObj.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
            }

            @Override
            public void onAdShowed() {
                try {
                    retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(retObj.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdClicked() {
                try {
                    retObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(retObj.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The listener is set before loading, so events raised during load reach it.
        holder.load();
        return holder;
    }

    /**
     * Takes the ad out of the bridge entirely: the controller is removed from the map, its view is
     * removed from the container, and the controller is destroyed. The loaded and visibility
     * entries for the id are left in place.
     */
    public void updateVisibility(JSONObject jsonObject) {
        if (destroyed) {
            return;
        }
        if (adHolders == null) {
            return;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Removing it here makes later pause, resume and position calls for this id find nothing,
        // and makes a later createAd build a new controller.
        AdController holder = adHolders.remove(adId);
        if (holder == null) {
            return;
        }
        AdRequest adRequest = holder.getAdRequest();
        ViewGroup adContainer = adRequest.getAdContainer();
        Boolean flag = visibilityFlags.get(adId);
        boolean isAdVisible;
        if (flag != null) {
            isAdVisible = flag;
        } else {
            isAdVisible = false;
        }
        container.removeAdView(adContainer, isAdVisible);
        holder.destroy();
    }

    /**
     * Sets the flag first so that checked callbacks arriving later do nothing. It then removes
     * every ad view, drops the container and clears the controller map. The controllers' own
     * destroy is called only in updateVisibility.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (adHolders != null) {
            adHolders.clear();
        }
    }
}
