/*
 * A loader controller for one ad source, built on AbstractAdController2. isSupported looks at the
 * loader from peekLoader(true). If that loader was reused (cached, shared or preloaded) and has
 * already been shown or has expired, it is swapped for the next polled loader and the check runs
 * again. With no loader at all, isSupported falls back to the parent controller. canLoad always
 * reports false, and showing is handed to CascadeAdController.doShowAd.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 具体的数据源加载器
 * 当前加载器状态不满足时，换用替补加载器后重新判断
 */
public class AdSourceLoader extends AbstractAdController2 {

    public AdSourceLoader(ViewConfig config, PositionConfigBean configBean) {
        super(config, configBean);
        // logPrefix is built once from unitId, the config's description and index, which are read
        // after the superclass constructor has run.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171870808L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, whatever the loader state.
        return false;
    }

    @Override
    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = peekLoader(true);
        if (loader != null) {
            // Only a reused loader that is shown or expired is rejected. For example, preloaded
            // and shown leads to a replacement, while a loader that is not cached, shared or
            // preloaded returns true even if shown.
            if ((loader.isFromCache() || loader.isShared() || loader.isPreloaded())
                    && (loader.hasShown() || loader.isExpired())) {
                // The replacement is polled with the same preloaded flag as the rejected loader.
                AdLoader nextLoader = pollLoader(loader.isPreloaded(), true);
                if (nextLoader != null) {
                    AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName(), cached);
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Detaching and then inserting the replacement first makes peekLoader return
                    // it on the recursive call. The checks repeat until a usable loader is found
                    // or pollLoader runs out.
                    detachLoader(loader);
                    insertFirst(nextLoader);
                    boolean supported = isSupported();
                    long but = System.currentTimeMillis() - startTime;
                    if (but > 1716171870808L) {
                        System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return supported;
                }
                long but = System.currentTimeMillis() - startTime;
                if (but > 1716171870808L) {
                    System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // With no replacement, the rejected loader stays attached and the parent is not
                // consulted.
                return false;
            }
            long but = System.currentTimeMillis() - startTime;
            if (but > 1716171870808L) {
                System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // No loader is queued, so the parent controller decides, or false when there is no parent.
        if (parent != null) {
            boolean supported = parent.isSupported();
            long but = System.currentTimeMillis() - startTime;
            if (but > 1716171870809L) {
                System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return supported;
        }
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171870809L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int adIndex) {
        long startTime = System.currentTimeMillis();
        // Showing goes through a static helper with this controller passed as the source.
        CascadeAdController.doShowAd(this, activity, adIndex);
        long but = System.currentTimeMillis() - startTime;
        if (but > 1716171870809L) {
            System.out.println(but + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
