/*
 * Turns ad-position config loading into callbacks on a Callback2 listener. When a config loads, it
 * takes the ad id of the first ad config entry and delivers it through onAdIdReady on the main
 * thread. When loading fails, it logs, reports an event and calls dispatchResult, which picks
 * onAdIdReady instead of onFailed if an ad id was set earlier through setAdId. Every listener call
 * is posted to the main thread, and none is posted when the listener is null. Log calls use
 * whatever tag setTag stored, which is null until then.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位对应加载器
 */
public final class PositionAdLoader implements AdLoadListener {

    private final String prefix;
    private final Callback2 listener;
    /**
     * Ad id set through setAdId. Only dispatchResult reads this field, where it turns a failure
     * into an onAdIdReady callback.
     */
    private String adId;

    /**
     * 日志TAG
     */
    private String tag;

    public PositionAdLoader(String prefix, Callback2 listener) {
        this.prefix = prefix;
        this.listener = listener;
    }

    /**
     * Reports an outcome to the listener on the main thread. If the set adId is non-empty, it goes
     * to onAdIdReady and the code and message are dropped; otherwise onFailed receives them. For
     * example, setAdId("x") followed by a failure yields onAdIdReady("x").
     */
    private void dispatchResult(final int code, final String message) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadUtils2.postToMainThread(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                // adId is read when the runnable runs, not when it is posted, so a setAdId call in
                // between changes the outcome.
                if (TextUtils.isEmpty(adId)) {
                    listener.onFailed(code, message);
                } else {
                    listener.onAdIdReady(adId);
                }
                long runElapsed = System.currentTimeMillis() - runStartTime;
                if (runElapsed > 1716171870781L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // A null config, a null ad config list and an empty list are all treated as failure with
        // code -1.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            AppLogger.error(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.debugChunked(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used. This local shadows the field, so this path ignores any id
        // set through setAdId and does not store the loaded id.
        final String adId = config.getAdConfig().get(0).getAdId();
        if (listener != null) {
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    listener.onAdIdReady(adId);
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1716171870781L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailed(int reason, String message) {
        long startTime = System.currentTimeMillis();
        AppLogger.error(tag, prefix + message);
        // 上报
        EventTracker4.getInstance(AppBootstrap2.getApp()).reportAdInfo(3, prefix, "", "", message);
        dispatchResult(reason, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 回调
     */
    public abstract static class Callback2 implements AdLoadListener {

        /**
         * Marked final, so subclasses cannot replace this empty handler. They get the result
         * through onAdIdReady, because PositionAdLoader reads the config itself.
         */
        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean config) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870781L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The default does nothing, so a subclass that does not override it drops failure reports.
         */
        @Override
        public void onFailed(int reason, String message) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870781L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 广告位数据回调
         */
        public abstract void onAdIdReady(String adId);
    }
}
