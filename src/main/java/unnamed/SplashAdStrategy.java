/*
 * A controller for splash ad positions, built on AbstractAdController2. It reports itself as
 * loadable but not supported, has no show logic, and refuses to refill loaders. appendToTail only
 * queues loaders that have finished loading. dispatchLoaded records each loaded loader under the
 * current requestId before the base class dispatches it.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class SplashAdStrategy extends AbstractAdController2 {

    /**
     * logPrefix is built from unitId, the style description and index, which the base constructor
     * must have set before this line runs.
     */
    public SplashAdStrategy(ViewConfig styleConfig, PositionConfigBean config) {
        super(styleConfig, config);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + styleConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always true, with no checks on state.
     */
    @Override
    public boolean canLoad() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always false for this controller.
     */
    @Override
    public boolean isSupported() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Empty: a call here shows nothing and does not use the delay.
     */
    @Override
    public void showAd(Activity activity, int delayTime) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always returns false and leaves the given loader untouched.
     */
    @Override
    public boolean refillLoader(AdLoader fillingLoader) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * A loader that is not yet loaded is only logged and dropped; only loaded loaders reach the
     * base appendToTail.
     */
    @Override
    public void appendToTail(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (!loader.isLoaded()) {
            AppLogger.info(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171870809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.appendToTail(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When observers is null, the loader is only recorded under requestId. Otherwise, a debug note
     * is appended, then logAndRemove(loader, false), recordLoader and insertFirst run in that
     * order. The base dispatchLoaded always runs last, after this bookkeeping.
     */
    @Override
    public void dispatchLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        AppLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);

        if (observers == null) {
            recordLoader(requestId, loader);
        } else {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logAndRemove(loader, false);
            recordLoader(requestId, loader);
            insertFirst(loader);
        }
        super.dispatchLoaded(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
