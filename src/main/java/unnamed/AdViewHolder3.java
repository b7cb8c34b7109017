/*
 * Wraps one ad load for a view container. The constructor builds an AdLoadManager2 from the
 * container's activity and the holder's value, then registers callbacks. Those callbacks show the
 * ad once it has loaded, take the container's last child as the ad view when the ad is released,
 * and notify an item-removed listener when the ad is closed. retryLoad either shows the captured
 * view or asks the loader to prepare another load, up to a retry cap. destroy releases the loader
 * and drops all three references.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

public final class AdViewHolder3 {
    /**
     * retryLoad tests retryCount > MAX_RETRIES before incrementing, so prepareLoad can run six
     * times: counts 0 through 5 pass and become 1 through 6, and a count of 6 is refused.
     */
    private static final int MAX_RETRIES = 5;

    private AdLoadManager2 adLoader;
    private View adView;
    private int retryCount;
    private ContentBaiduInfoItemXmView.ItemRemovedListener infoItem;

    public AdViewHolder3(ViewGroup container, ValueHolder valueHolder) {
        AdRequestState state = new AdRequestState();
        state.setContainer(container);

        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        // With no activity behind the container's context, adLoader stays null, so getAdView
        // returns null and retryLoad returns without loading anything.
        if (activity == null) return;

        // The state carries the container into the loader, which is how onAdReleased later reads
        // it back through getRequestState.
        adLoader = new AdLoadManager2(activity, new TextHolder(valueHolder.getValue()), state);
        adLoader.addCallback(new AdListenerAdapter2() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // Shows the ad as soon as it loads, using the activity resolved in the
                // constructor.
                adLoader.showAdAsyncNoCallback(activity);
                long elapsed = System.currentTimeMillis() - startTime;
                // The elapsed time is printed with a decoded suffix only when it exceeds this
                // fixed threshold; otherwise the timing has no effect.
                if (elapsed > 1716171870236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdReleased() {
                long startTime = System.currentTimeMillis();
                if (adLoader == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171870236L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdRequestState requestState = adLoader.getRequestState();
                // The ad view is taken to be the last child of the container recorded in the
                // request state; if the state or container is null, adView keeps its previous
                // value.
                ViewGroup container1 = requestState == null ? null : requestState.getContainer();
                if (container1 != null) {
                    adView = container1.getChildAt(container1.getChildCount() - 1);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                // The listener receives the same valueHolder given to the constructor, and is
                // called only if setInfoItem ran before the close.
                if (infoItem != null) {
                    infoItem.onItemRemoved(valueHolder);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View view = adView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void setInfoItem(ContentBaiduInfoItemXmView.ItemRemovedListener infoItem) {
        long startTime = System.currentTimeMillis();
        this.infoItem = infoItem;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void retryLoad() {
        long startTime = System.currentTimeMillis();
        // A captured view is just made visible again; a new load is requested only while no view
        // has been captured.
        if (adView == null) {
            if (retryCount > MAX_RETRIES || adLoader == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            adLoader.prepareLoad();
        } else {
            ViewUtils.show(adView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (adLoader != null) {
            // The loader is cleared after destroying it, so a second destroy call skips it instead
            // of destroying it twice.
            adLoader.destroy();
            adLoader = null;
        }
        adView = null;
        infoItem = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
