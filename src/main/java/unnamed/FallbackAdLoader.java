/*
 * Acts as a fallback ad controller that never starts a load by itself and instead reports whether
 * an ad can be served, either from the loader it holds or from its parent controller. isSupported
 * checks the held loader first. If that loader is stale, it swaps in a replacement from pollLoader
 * and re-checks. With no loader held, it defers to the parent controller. Showing an ad is
 * delegated to CascadeAdController.doShowAd with this controller as the argument.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 后备广告加载器
 */
public class FallbackAdLoader extends AbstractAdController2 {

    public FallbackAdLoader(ViewConfig conf, PositionConfigBean parent) {
        super(conf, parent);
        // Reads the inherited unitId and index fields, so this line must stay after super(conf,
        // parent).
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + conf.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 是否允许加载
     *
     * @return 始终为 false
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = peekLoader(true);
        if (loader != null) {
            // A loader counts as usable if it is fresh, unused and valid, or if it is still
            // loading and has not timed out. For example, a loader still in flight returns true
            // even though it has no ad yet.
            if (!loader.isOutdated() && !loader.isConsumed() && !loader.isInvalid()
                    || !loader.isLoadFinished() && !loader.isTimedOut()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // 用替补 Loader 换下当前缓存后重新判断
            AdLoader replacement = pollLoader(loader.isInvalid(), true);
            if (replacement != null) {
                AppLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + replacement.getSourceInfo(), cached);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The old loader is detached before the replacement is added, and the recursive
                // call then judges the replacement by the same rules. The recursion ends when a
                // loader passes the check or pollLoader returns null.
                detachLoader(loader);
                addLoader(replacement);
                boolean result = isSupported();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // With no loader held, the parent controller decides; with no parent, the answer is false.
        AdBaseController nextGroup = this.parent;
        if (nextGroup != null) {
            boolean result = nextGroup.isSupported();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int index) {
        long startTime = System.currentTimeMillis();
        // Showing is handed to the cascade controller's static logic, with this controller passed
        // as the source.
        CascadeAdController.doShowAd(this, activity, index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
