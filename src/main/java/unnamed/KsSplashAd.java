/*
 * Adapts a splash screen ad from the KsAdSDK to this program's bidding-ad base class.
 * onStartLoading defers loadSplashAd through runWhenReady. The load callback either stores the ad,
 * passes its media extra info to handleExtraData and calls onAdLoaded, or calls onLoadFailed and
 * reportFailure. showAd then needs the stored ad and a container from requestState, and
 * attachSplashView adds the SDK view to that container and maps show start, click, show end and
 * skip onto the listener. Most static helpers read one field (tag, listener or splashAd), write
 * splashAd, or forward one call, and the anonymous callbacks use them to reach the outer instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * Splash ad bound to one load. Its lifecycle state lives in splashAd here and in the tag, listener
 * and requestState fields it inherits from KsBiddingAd.
 */
public class KsSplashAd
extends KsBiddingAd {
    /**
     * Set only by assignSplashAd from a non-null load result and null until then. showAd checks
     * it, but getAdInfo and attachSplashView assume it is already set.
     */
    private KsSplashScreenAd splashAd;

    /**
     * All arguments go unchanged to the base constructor; nothing is loaded until onStartLoading
     * runs.
     */
    public KsSplashAd(Context context, BaseAdLoader loader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 listener, AdRequestState adRequestState, String extra) {
        super(context, loader, positionConfigItem, listener, adRequestState, extra);
    }

    /**
     * Gives the load callback the stored ad after assignSplashAd has written it. It returns null
     * if no successful load has happened yet.
     */
    public static KsSplashScreenAd accessSplashAd(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        KsSplashScreenAd ad = owner.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        // The print below runs only when the time measured around the read is greater than the
        // constant. The returned value is the same either way, and the same pattern follows in
        // every method of this class.
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns the inherited tag used as the log tag in the load error callback. The other tagFor
     * helpers return the same field for their own callbacks.
     */
    public static String tagForLoadError(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        String tag = owner.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String tagForSkipped(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        String tag = owner.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reached when the SDK delivers a null ad. It calls onLoadFailed on the instance, and the
     * caller then also reports the failure.
     */
    public static void failLoadOnEmptyAd(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        owner.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Second read of the listener in onAdShowStart, made after listenerForShowStartCheck has
     * already found it non-null.
     */
    public static AdListener5 listenerForShowStart(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener5 listenerForLoaded(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Called first on the SDK error path, before reportLoadError, so the failed state is set
     * before the reason is reported.
     */
    public static void failLoadOnError(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        owner.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the combined code and message text to the inherited reportFailure.
     */
    public static void reportLoadError(KsSplashAd owner, String message) {
        long startTime = System.currentTimeMillis();
        owner.reportFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener5 listenerForSkipped(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Forwards the empty-ad reason to reportFailure. The text is built by the caller, not here.
     */
    public static void reportEmptyAd(KsSplashAd owner, String message) {
        long startTime = System.currentTimeMillis();
        owner.reportFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener5 listenerForShowStartCheck(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String tagForLoaded(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        String tag = owner.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Starts one asynchronous splash request with the scene from buildSceneBuilder. The result
     * arrives later in one of the callbacks below, not as the return value of this method.
     */
    private void loadSplashAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(this.buildSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener(){

            // SDK load failure. The code and message are logged, the load is marked failed, and
            // then the same pair is reported.
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(KsSplashAd.tagForLoadError(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                KsSplashAd.failLoadOnError(KsSplashAd.this);
                // The report text is the code, a decoded separator and the message concatenated;
                // for code 5 and message m it is "5", then that separator, then "m".
                KsSplashAd.reportLoadError(KsSplashAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870273L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only the timing pattern runs here; the result count is ignored, and success or
            // failure is decided in onSplashScreenAdLoad and onError.
            @Override
            public void onRequestResult(int count) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870273L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(KsSplashAd.tagForLoaded(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A null ad is treated as a failure and returns before anything is stored, so
                // splashAd keeps its earlier value and showAd will not attach anything.
                if (ad == null) {
                    KsSplashAd.failLoadOnEmptyAd(KsSplashAd.this);
                    KsSplashAd.reportEmptyAd(KsSplashAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171870273L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad must be stored before the next line runs, because accessSplashAd reads it
                // back from the field.
                KsSplashAd.assignSplashAd(KsSplashAd.this, ad);
                KsSplashAd.this.handleExtraData(KsSplashAd.accessSplashAd(KsSplashAd.this).getMediaExtraInfo());
                // A missing listener is allowed: the ad stays stored, but no onAdLoaded notice is
                // sent.
                if (KsSplashAd.listenerForLoadedCheck(KsSplashAd.this) != null) {
                    KsSplashAd.listenerForLoaded(KsSplashAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870273L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener so onAdClicked can test it for null before using it.
     */
    public static AdListener5 listenerForClickedCheck(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * The only writer of splashAd. It returns the ad it was given, which the load callback
     * ignores.
     */
    public static KsSplashScreenAd assignSplashAd(KsSplashAd owner, KsSplashScreenAd ad) {
        long startTime = System.currentTimeMillis();
        owner.splashAd = ad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static String tagForShowEnd(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        String tag = owner.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener5 listenerForSkippedCheck(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String tagForShowError(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        String tag = owner.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null check for onSplashScreenAdLoad; listenerForLoaded then reads the same field again to
     * make the call.
     */
    public static AdListener5 listenerForLoadedCheck(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener5 listenerForShowEndCheck(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String tagForClicked(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        String tag = owner.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener5 listenerForShowEnd(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Requires splashAd to be non-null, which showAd checks before calling. The listener passed to
     * getView turns SDK display events into listener calls, and both show end and skip report
     * onAdClosed.
     */
    private void attachSplashView(Activity activity, ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        View view = this.splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener(){

            // A click is logged and then sent as onAdClicked, but only if a listener is set.
            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(KsSplashAd.tagForClicked(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAd.listenerForClickedCheck(KsSplashAd.this) != null) {
                    KsSplashAd.listenerForClicked(KsSplashAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The natural end of the ad maps to onAdClosed, the same event as a skip.
            @Override
            public void onAdShowEnd() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(KsSplashAd.tagForShowEnd(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAd.listenerForShowEndCheck(KsSplashAd.this) != null) {
                    KsSplashAd.listenerForShowEnd(KsSplashAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A show error is only logged; the listener receives no call and the ad is not marked
            // failed here.
            @Override
            public void onAdShowError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(KsSplashAd.tagForShowError(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The start of display is sent as onAdShow when a listener exists.
            @Override
            public void onAdShowStart() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(KsSplashAd.tagForShowStart(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAd.listenerForShowStartCheck(KsSplashAd.this) != null) {
                    KsSplashAd.listenerForShowStart(KsSplashAd.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The three download-dialog callbacks only run the timing pattern and are not
            // forwarded.
            @Override
            public void onDownloadTipsDialogCancel() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is logged and sent as onAdClosed, so the listener sees no difference between
            // a skip and the ad ending.
            @Override
            public void onSkippedAd() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(KsSplashAd.tagForSkipped(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAd.listenerForSkippedCheck(KsSplashAd.this) != null) {
                    KsSplashAd.listenerForSkipped(KsSplashAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // If getView returns null, nothing is added to the container and no error is raised.
        if (view != null) {
            viewGroup.addView(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Second read of the listener for the click call, after listenerForClickedCheck has found it
     * non-null.
     */
    public static AdListener5 listenerForClicked(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener = owner.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String tagForShowStart(KsSplashAd owner) {
        long startTime = System.currentTimeMillis();
        String tag = owner.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    // Reads the SDK's internal ad template via reflection and returns its first AdInfo.
    @Override
    public Object getAdInfo() throws Throwable {
        // Call only after a successful load: splashAd.getClass() needs a non-null ad. The field is
        // looked up by a decoded name on the concrete ad class, and any reflection failure goes to
        // the caller through throws Throwable.
        long startTime = System.currentTimeMillis();
        Field field = this.splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The field value is cast to AdTemplate; a value of another type throws
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate)field.get(this.splashAd);
        // A null template or an empty adInfoList gives null; otherwise only the first entry is
        // returned, so a list of three AdInfo returns the one at index 0.
        AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        // Loading is handed to runWhenReady, so loadSplashAd may run later than this call and only
        // under whatever condition the base class checks.
        this.runWhenReady(() -> this.loadSplashAd());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, with no check of configuration or load state.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing before a successful load does nothing, and nothing tells the caller that no view
        // was attached.
        if (this.splashAd != null) {
            AdRequestState requestState = this.requestState;
            // Both requestState and its container must be non-null. The field is read again for
            // the container instead of using the local that was checked.
            if (requestState != null && requestState.getContainer() != null) {
                this.attachSplashView(activity, this.requestState.getContainer());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
