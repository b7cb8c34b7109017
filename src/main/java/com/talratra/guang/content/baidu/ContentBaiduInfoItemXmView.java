/*
 * Hosts the ad for one list row: for each ad entry it creates and caches a controller, hides every
 * other child so only that controller's ad view shows, and starts a load. The removal listener is
 * passed to each controller when it is created, so the fragment hears when an ad entry should be
 * dropped. release destroys every cached controller and sets the map to null, so it is meant to be
 * the last call on the view.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AdEventListener;
import unnamed.AdViewHolder3;
import unnamed.StringDecoder;
import unnamed.ValueHolder;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * One controller per ad entry; when the row is bound again to the same entry, the cached
     * controller is reused instead of a new one being built.
     */
    private Map<AdEventListener, AdViewHolder3> itemControllers = new HashMap<>();
    private ItemRemovedListener listener;

    public interface ItemRemovedListener {
        void onItemRemoved(AdEventListener item);
    }

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAd(ValueHolder adItem) {
        long time = System.currentTimeMillis();
        // A null entry is ignored and leaves the row as it was.
        if (adItem == null) {
            long time2 = System.currentTimeMillis();
            boolean time3 = time2 - time > 1716171870241L;
            if (time3) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdViewHolder3 controller = itemControllers.get(adItem);
        if (controller == null) {
            controller = new AdViewHolder3(this, adItem);
            // The listener is handed over only when a controller is created, so a later
            // setListener call does not reach controllers that already exist.
            controller.setInfoItem(listener);
            itemControllers.put(adItem, controller);
        }
        View adView = controller.getAdView();
        // Every child except the ad view is made invisible; the ad view's own visibility is left
        // to the controller.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (adView != v && v != null) {
                if (v.getVisibility() != View.INVISIBLE) {
                    v.setVisibility(INVISIBLE);
                }
            }
        }
        // A load is started on every showAd call, including for a cached controller.
        controller.retryLoad();
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870241L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(ItemRemovedListener listener) {
        long time = System.currentTimeMillis();
        this.listener = listener;
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870241L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        long time = System.currentTimeMillis();
        // After the first release the map is null, so a second call skips the controllers and only
        // clears the listener.
        if (itemControllers != null) {
            Set<AdEventListener> keySet = itemControllers.keySet();
            for (AdEventListener key : keySet) {
                AdViewHolder3 controller = itemControllers.get(key);
                if (controller != null) {
                    controller.destroy();
                }
            }
            itemControllers.clear();
            itemControllers = null;
        }
        listener = null;
        long time2 = System.currentTimeMillis();
        boolean time3 = time2 - time > 1716171870241L;
        if (time3) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
