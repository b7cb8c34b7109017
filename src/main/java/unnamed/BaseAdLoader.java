/*
 * Gives concrete ad loaders a base with a volatile started flag toggled by start and stop, and a
 * loadAd entry point that runs the subclass's doLoad and then reports success to an optional
 * callback. Most other methods are defaults for subclasses to override: getSlotId returns null,
 * isReady and isCompatible return false, isSupported returns true, getRetryCount returns 0, and
 * setSlotId and onActivityChanged do nothing. getDisplayName falls back to getAdName. Each method
 * times itself and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class BaseAdLoader {
    public boolean enabled = true;
    /**
     * Volatile, so a start or stop on one thread is seen by isStarted on another without extra
     * locking.
     */
    private volatile boolean started;

    /**
     * Called synchronously by loadAd; unless it throws, loadAd reports success once it returns.
     */
    public abstract void doLoad(Context context, LaunchConfig launchConfig);

    public abstract String getAdName();

    /**
     * Logs a warning whose text begins with getAdName(), passing null as the first argument to
     * AppLogger.warn.
     */
    public void reportStatus(boolean enabled) {
        long startTime = System.currentTimeMillis();
        AppLogger.warn(null, getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityChanged(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStarted() {
        long startTime = System.currentTimeMillis();
        boolean result = this.started;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void setSlotId(String slotId) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDisplayName() {
        long startTime = System.currentTimeMillis();
        String adName = getAdName();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adName;
    }

    @Deprecated
    public boolean isCompatible(int majorVersion) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Only sets the flag that isStarted reads; it does not trigger doLoad or loadAd.
     */
    public void start() {
        long startTime = System.currentTimeMillis();
        this.started = true;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void stop() {
        long startTime = System.currentTimeMillis();
        this.started = false;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public boolean isSupported(int versionCode) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * onResult(true, null) is sent once doLoad returns, whatever doLoad did; if doLoad throws, the
     * callback is skipped and the exception propagates. A null callback is allowed and simply
     * skipped.
     */
    public void loadAd(Context context, LaunchConfig launchConfig, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        doLoad(context, launchConfig);
        if (callback != null) {
            callback.onResult(true, null);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870876L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the outcome of loadAd; the base implementation always passes success as true and
     * the message as null.
     */
    public interface ResultCallback {
        void onResult(boolean success, String message);
    }
}
