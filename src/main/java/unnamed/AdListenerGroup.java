/*
 * Fans out ad lifecycle callbacks to one optional primary listener and an optional list of further
 * listeners, so one caller can notify many receivers through a single AdListener4. Each callback
 * reaches the primary listener first and then the list entries in list order, skipping null
 * entries; a null list is treated as empty. Callbacks that carry an ApiResult (event, info,
 * prepare) reach only receivers that also implement AdListener4, while the plain ones reach every
 * AdListener5. An empty-ad notice becomes a prepare call with a failure result, and that call
 * fires onAdEmpty on each receiver.
 */
package unnamed;

import java.util.List;

/**
 * 一组广告监听器集合，将回调分发给其中的每个监听器。
 */
public class AdListenerGroup implements AdListener4 {

    /**
     * Secondary receivers, stored as the reference the caller passed, so later changes to that
     * list change who is notified; may be null.
     */
    private final List<AdListener5> listeners;
    /**
     * Primary receiver, notified before any list entry; it is the only dispatch target that can be
     * replaced after construction.
     */
    private AdListener5 listener;

    /**
     * Builds a group with no primary receiver by delegating to the two-argument constructor with
     * null.
     */
    public AdListenerGroup(List<AdListener5> listeners) {
        this(null, listeners);
    }

    public AdListenerGroup(AdListener5 listener, List<AdListener5> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    /**
     * Replaces only the primary receiver and leaves the list untouched; passing null stops primary
     * delivery without affecting list entries.
     */
    public void setListener(AdListener5 listener) {
        // Each callback measures its own elapsed time and prints only when that duration exceeds
        // the constant in the condition; the check never changes what is dispatched.
        long l = System.currentTimeMillis();
        this.listener = listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdExposed() {
        long l = System.currentTimeMillis();
        // The primary receiver goes first and the list follows; nothing here catches, so a
        // receiver that throws stops delivery to every receiver after it.
        if (listener != null)
            listener.onAdExposed();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdExposed();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does not call onAdEmpty on the receivers directly: it wraps the empty state in an ApiResult
     * with code -500 and an empty message and hands it to onAdPrepare, which delivers the prepare
     * result and then onAdEmpty.
     */
    @Override
    public void onAdEmpty() {
        long l = System.currentTimeMillis();
        ApiResult apiResult = new ApiResult();
        apiResult.setCode(-500);
        apiResult.setMessage("");
        onAdPrepare(apiResult);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdEvent(ApiResult adData) {
        long l = System.currentTimeMillis();
        // The result-carrying callback exists only on AdListener4, so receivers that are only
        // AdListener5 are skipped rather than failing a cast.
        if (listener != null && listener instanceof AdListener4) {
            ((AdListener4) listener).onAdEvent(adData);
        }
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null && adListener5 instanceof AdListener4)
                    ((AdListener4) adListener5).onAdEvent(adData);
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdPaused() {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onAdPaused();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdPaused();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdInfo(ApiResult apiResult) {
        long l = System.currentTimeMillis();
        if (listener != null && listener instanceof AdListener4) {
            ((AdListener4) listener).onAdInfo(apiResult);
        }
        // Same filter as onAdEvent: receivers that are only AdListener5 never see the info result.
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null && adListener5 instanceof AdListener4)
                    ((AdListener4) adListener5).onAdInfo(apiResult);
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdDestroyed() {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onAdDestroyed();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdDestroyed();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * For each receiver, the prepare result comes before onAdEmpty, so it can read the code before
     * being told the ad is empty; every non-null receiver gets onAdEmpty even if it is not an
     * AdListener4. Example: a list holding one AdListener4 and one plain AdListener5 gives prepare
     * then empty on the first and only empty on the second.
     */
    @Override
    public void onAdPrepare(ApiResult apiResult) {
        long l = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof AdListener4) {
                ((AdListener4) listener).onAdPrepare(apiResult);
            }
            if (listener != null) listener.onAdEmpty();
        }
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null) {
                    if (adListener5 instanceof AdListener4)
                        ((AdListener4) adListener5).onAdPrepare(apiResult);
                    adListener5.onAdEmpty();
                }
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdPlay() {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onAdPlay();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdPlay();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike the other callbacks, this dispatch is not timed.
     */
    @Override
    public void onAdShowed() {
        if (listener != null)
            listener.onAdShowed();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdShowed();
            }
        }
    }

    @Override
    public void onAdClicked() {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onAdClicked();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdClicked();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdClosed() {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onAdClosed();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdClosed();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The message is forwarded unchanged to every receiver, null included.
     */
    @Override
    public void onAdFailed(String errorMessage) {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onAdFailed(errorMessage);
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdFailed(errorMessage);
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdLoaded() {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onAdLoaded();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onAdLoaded();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The skip notice follows the same primary-then-list order, with null entries skipped.
     */
    @Override
    public void onSkippedVideo() {
        long l = System.currentTimeMillis();
        if (listener != null)
            listener.onSkippedVideo();
        if (listeners != null) {
            for (AdListener5 adListener5 : listeners) {
                if (adListener5 != null)
                    adListener5.onSkippedVideo();
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716171870780l)
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
