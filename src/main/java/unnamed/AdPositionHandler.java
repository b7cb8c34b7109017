/*
 * Ad position controller that keeps only ready loaders and moves a freshly loaded ad to the front
 * of the queue held by AbstractAdController2. It always reports that it can load, reports itself
 * unsupported, refuses refills and does nothing on showAd, so its real work is in appendToTail and
 * dispatchLoaded, which filter or reorder loaders before handing them to the parent.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPositionHandler extends AbstractAdController2 {

    public AdPositionHandler(ViewConfig viewConfig, PositionConfigBean positionConfigBean) {
        super(viewConfig, positionConfigBean);
        // Uses unitId and index inherited from the parent, read only after super(...) has run.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, whatever the state of the queue.
        return true;
    }

    @Override
    public boolean isSupported() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false.
        return false;
    }

    @Override
    public void showAd(Activity activityParam, int type) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean refillLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so the given loader is never taken in as a refill.
        return false;
    }

    @Override
    public void appendToTail(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A loader that is not ready is only logged and dropped; only ready loaders reach the
        // parent's tail insertion.
        if (!adLoader.isReady()) {
            AppLogger.info(debugTag, logPrefix + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.appendToTail(adLoader);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchLoaded(final AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Logs the current cached value together with the prefix.
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        // With no observers the loader is only recorded under the current requestId; otherwise it
        // is passed to logAndRemove, recorded, and then inserted at the head so it becomes the
        // first one served.
        if (observers == null) {
            recordLoader(requestId, adLoader);
        } else {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logAndRemove(adLoader, false);
            recordLoader(requestId, adLoader);
            insertFirst(adLoader);
        }
        // The parent dispatch runs in both branches, after any reordering above.
        super.dispatchLoaded(adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
