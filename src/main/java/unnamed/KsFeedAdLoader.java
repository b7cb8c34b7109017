/*
 * Loads a single feed ad through the Ks ad SDK for one configured slot and, when asked to show,
 * adds the ad's view into the request's container. onStartLoading builds a scene for one ad sized
 * to the container width and passes the request to runWhenReady, after which the SDK answers
 * through onError or onFeedAdLoad. A successful load stores the ad and a fresh interaction
 * listener in fields, mutes video, passes the media extra info to handleExtraData and reports
 * onAdLoaded; showAd later reads those same two fields. Errors and empty results both go through
 * onLoadFailed followed by loadFailed. The static helpers read or write the loader's fields for
 * the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsBiddingAd {

    /**
     * Assigned in onFeedAdLoad for each successful load; showAd reattaches it to feedAd right
     * before adding the view, so both must come from the same load.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    /**
     * Stays null until onFeedAdLoad gets a non-null first ad; showAd checks for null, but
     * getAdInfo dereferences it directly and throws if called before a load succeeds.
     */
    private KsFeedAd feedAd;

    /**
     * Passes every argument to KsBiddingAd unchanged; the fields used later, such as adListener,
     * requestState and slotId, are read from the superclass.
     */
    public KsFeedAdLoader(Context context, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState requestState, String slotId) {
        super(context, adLoader, positionConfigItem, adListener, requestState, slotId);
    }

    /**
     * Any reflection failure propagates to the caller because the method declares Throwable:
     * getDeclaredField throws NoSuchFieldException when the runtime class of feedAd does not
     * itself declare the field, since it does not search superclasses.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the SDK's internal ad info via reflection
        Field declaredField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible the get below would throw IllegalAccessException for a private
        // field.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo info = (AdInfo) declaredField.get(feedAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        // The builder comes from the superclass; this method only adds the ad count and width
        // before the request runs.
        KsScene.Builder builder = buildSceneBuilder();
        // Only one ad is asked for, which matches onFeedAdLoad using only the first list element.
        builder.adNum(1);
        if (requestState != null && requestState.getContainer() != null) {
            int width = requestState.getContainer().getWidth();
            // A container that has not been laid out yet reports width 0, for example right after
            // creation; in that case no width is set and the SDK's own default is used.
            if (width != 0) {
                builder.width(width);
            }
        }
        // The builder is captured by the lambda, so the count and width set above are part of the
        // scene when requestFeedAd finally runs; when that happens depends on the inherited
        // runWhenReady.
        runWhenReady(() -> requestFeedAd(builder));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestFeedAd(KsScene.Builder builder) {
        long startTime = System.currentTimeMillis();
        // The scene is built only at this point, so any later change to the builder would not
        // affect this request.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The slot id and the SDK's code and message are logged before the failure is
                // handled, so the log survives even if a failure hook throws.
                AppLogger.error(getErrorSlotId(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // handleError calls onLoadFailed and reportError then calls loadFailed with the
                // code and message; the no-fill branch below runs the same two steps in the same
                // order.
                handleError(KsFeedAdLoader.this);
                reportError(KsFeedAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(getLoadSlotId(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a list whose first entry is null all count as no
                // fill, so feedAd is never replaced by null here.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    // The ad is stored before anything else so the getFeedAd calls on the next
                    // lines, and showAd later, see this ad.
                    setFeedAd(KsFeedAdLoader.this, adList.get(0));
                    handleExtraData(getFeedAd(KsFeedAdLoader.this).getMediaExtraInfo());
                    // Video in the feed ad starts muted.
                    getFeedAd(KsFeedAdLoader.this).setVideoSoundEnable(false);
                    // The listener is kept in a field as well as attached below, because showAd
                    // attaches it again before displaying the view.
                    KsFeedAdLoader.this.setInteractionListener(KsFeedAdLoader.this, new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getClickSlotId(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // getDislikeListener and getClickListener both return the same
                            // adListener field, so this null check guards the onAdClicked call.
                            if (getDislikeListener(KsFeedAdLoader.this) != null) {
                                getClickListener(KsFeedAdLoader.this).onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870269L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getShowSlotId(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // getShowListener and getShowDelegate both read adListener, so the
                            // check protects the onAdShow call on the same object.
                            if (getShowListener(KsFeedAdLoader.this) != null) {
                                getShowDelegate(KsFeedAdLoader.this).onAdShow();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870269L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(getDislikeSlotId(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // getAdListener and getCloseListener return the same adListener, so a
                            // dislike is only forwarded as onAdClosed when a listener exists.
                            if (getAdListener(KsFeedAdLoader.this) != null) {
                                getCloseListener(KsFeedAdLoader.this).onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870269L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The download tips dialog callbacks do no work beyond the timing check;
                        // they exist because the SDK interface requires them.
                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870269L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870269L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                    });
                    // The listener stored a moment ago is read back through the static helper and
                    // attached at once, so callbacks arrive even before showAd runs.
                    getFeedAd(KsFeedAdLoader.this).setAdInteractionListener(KsFeedAdLoader.this.getInteractionListener(KsFeedAdLoader.this));
                    // onAdLoaded is sent last, after feedAd and interactionListener are both set,
                    // so a caller that shows the ad from inside onAdLoaded finds everything ready.
                    if (getLoadedListener(KsFeedAdLoader.this) != null) {
                        getLoadListener(KsFeedAdLoader.this).onAdLoaded();
                    }
                } else {
                    // A load that returned nothing usable is treated like an error: onLoadFailed
                    // first, then loadFailed with a message.
                    handleNoFill(KsFeedAdLoader.this);
                    reportNoFill(KsFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No condition is checked; this loader always reports itself as enabled.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Calling showAd before a successful load, or with a null activity, does nothing and
        // raises no error.
        if (feedAd != null && activity != null) {
            //feedView的parent不为空则表示已被加入到View树，不能重复add
            if (feedAd.getFeedView(activity).getParent() == null && requestState != null && requestState.getContainer() != null) {
                // The listener is reattached before the view is added so that show and click
                // events from this display reach the callbacks set up in onFeedAdLoad.
                feedAd.setAdInteractionListener(interactionListener);
                requestState.getContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the composed error text to the inherited loadFailed; handleError is called before
     * it in onError.
     */
    public static void reportError(KsFeedAdLoader ksFeedAdLoader, String ks_error) {
        long startTime = System.currentTimeMillis();
        ksFeedAdLoader.loadFailed(ks_error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each AdListener5 getter in this class, whatever its name, returns the same adListener field;
     * the separate names only mark which callback uses them.
     */
    public static AdListener5 getAdListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener5 getShowListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same body as handleError: both call the inherited onLoadFailed with no message, and the
     * message goes separately through reportNoFill or reportError.
     */
    public static void handleNoFill(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        ksFeedAdLoader.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until onFeedAdLoad has run setInteractionListener.
     */
    public static KsFeedAd.AdInteractionListener getInteractionListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        KsFeedAd.AdInteractionListener listener = ksFeedAdLoader.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener5 getCloseListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener5 getLoadedListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Each slot id getter here returns the loader's slotId field, used as the log tag for the
     * matching callback.
     */
    public static String getDislikeSlotId(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFeedAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Same body as reportError; only the call site differs, passing the no-fill text instead of an
     * error code and message.
     */
    public static void reportNoFill(KsFeedAdLoader ksFeedAdLoader, String ks_no_fill) {
        long startTime = System.currentTimeMillis();
        ksFeedAdLoader.loadFailed(ks_no_fill);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener5 getLoadListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static void handleError(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        ksFeedAdLoader.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadSlotId(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFeedAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static String getClickSlotId(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFeedAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static AdListener5 getShowDelegate(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the listener it stored, so a caller can assign and use it in one expression; the
     * onFeedAdLoad call ignores the result.
     */
    public static KsFeedAd.AdInteractionListener setInteractionListener(KsFeedAdLoader ksFeedAdLoader, KsFeedAd.AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        ksFeedAdLoader.interactionListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Like setInteractionListener it returns the value stored; onFeedAdLoad reads the ad back with
     * getFeedAd instead of using this result.
     */
    public static KsFeedAd setFeedAd(KsFeedAdLoader ksFeedAdLoader, KsFeedAd ksFeedAd) {
        long startTime = System.currentTimeMillis();
        ksFeedAdLoader.feedAd = ksFeedAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFeedAd;
    }

    public static AdListener5 getDislikeListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getErrorSlotId(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFeedAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static AdListener5 getClickListener(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = ksFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns null when no ad has been loaded yet; the callers in onFeedAdLoad only run after
     * setFeedAd stored a non-null ad.
     */
    public static KsFeedAd getFeedAd(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        KsFeedAd ksFeedAd = ksFeedAdLoader.feedAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFeedAd;
    }

    /**
     * Used as the log tag in onAdShow, just as the other slot id getters tag their own callbacks.
     */
    public static String getShowSlotId(KsFeedAdLoader ksFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFeedAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }


}
