package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ad loading manager core class
 */
public class AdLoadManager2 {

    private String logTag;

    private final String positionKey;

    private final AdRequestManager reporter;

    private boolean released;

    private boolean isAdRequested;

    private AdLoader currentLoader;
    private LoaderStore adListener2;
    private AdPlacement adCallback2;
    private AdRequestState adCallback;

    private int stateFlags = 0;

    private boolean isDisplayed = false;

    private AdLoader cachedLoader = null;

    private Context context;

    private Snapshot adConfig;

    private LoadStrategy loadStrategy;

    private StringBuilder loadTrace;

    private int adPositionType;

    public String adSlotId;

    public int getFlagsFor(final String key) {
        long start = System.currentTimeMillis();
        int flags = findAdEntry(key).getFlags();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flags;
    }

    public AdRecord getAdRecord() {
        long start = System.currentTimeMillis();
        AdRecord adInfo = reporter.getAdInfo();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    public void restartLoad() {
        long start = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetFlags();
        addFlags(1);
        startLoad();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetAndStart() {
        long start = System.currentTimeMillis();
        resetFlags();
        addFlags(1 << 9);
        addFlags(1 << 5);
        startLoad();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void restartLoadWithTwo() {
        long start = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        startLoad();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReadyToShow() {
        long start = System.currentTimeMillis();
        if (adCallback2 == null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870900L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            return false;
        } else {
            if (!adCallback2.isSupported()) {
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1716171870900L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                return false;
            } else {
                boolean should = shouldSkip(null, getCurrentLoader()) == false;
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1716171870900L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return should;
                }
                return should;
            }
        }
    }

    public void applyEntry(String key, final int mode) {
        long start = System.currentTimeMillis();
        AdLoadListener adEntry = findAdEntry(key);
        adEntry.setMode(mode);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void updateEntry(String key, boolean enabled) {
        long start = System.currentTimeMillis();
        AdLoadListener adEntry = findAdEntry(key);
        adEntry.getOptions().setEnabled(enabled);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEntryEnabled(String key) {
        long start = System.currentTimeMillis();
        boolean enabled = findAdEntry(key).isEnabled();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * @return Current ad loader
     */
    public AdLoader getCurrentLoader() {
        long start = System.currentTimeMillis();
        AdLoader loader = adCallback2 != null ? adCallback2.getLoader() : null;
        if (loader != null) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadMode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCallback2.getState());
        }
        if (isDisplayed) {
            if (loader != null && !loader.isInvalid()) {
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1716171870900L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return loader;
                }
                return loader;
            }
            loader = findBestLoader();
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public AdConfig3 getLoaderConfig() {
        long start = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdConfig3 info = loader.getConfig();
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870900L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPositionType() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(adPositionType);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLoadTrace() {
        long start = System.currentTimeMillis();
        if (loadTrace == null) {
            loadTrace = new StringBuilder("");
        }
        String trace = loadTrace.toString();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trace;
    }

    public Double getEcpm() {
        long start = System.currentTimeMillis();
        Snapshot snapshot = adConfig;
        if (snapshot == null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870899L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double ecpm = snapshot.getEcpm();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    public void putLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        getLoaderStore().put(key, loader);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFlagged16() {
        long start = System.currentTimeMillis();
        boolean flagged = hasFlag(1 << 4);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public void addFlag16() {
        long start = System.currentTimeMillis();
        addFlags(1 << 4);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFlagged128() {
        long start = System.currentTimeMillis();
        boolean flagged = hasFlag(1 << 7);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public boolean isFlagged512() {
        long start = System.currentTimeMillis();
        boolean flagged = hasFlag(1 << 9);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public boolean isFlagged4() {
        long start = System.currentTimeMillis();
        boolean flagged = hasFlag(1 << 2);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public boolean isFlagged2048() {
        long start = System.currentTimeMillis();
        boolean flagged = hasFlag(1 << 11);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public LoaderStore getLoaderStore() {
        long start = System.currentTimeMillis();
        if (adListener2 != null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870900L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return adListener2;
            }
            return adListener2;
        }
        if (isPreloadMode()) {
            adListener2 = LoaderPool.createPreloadStore(adSlotId);
        } else if (isHeaderBidding()) {
            adListener2 = LoaderPool.createBiddingStore(adSlotId);
        } else {
            adListener2 = LoaderPool.createDefaultStore(adSlotId);
        }
        LoaderStore adListener2 = this.adListener2;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public void showAdAsyncNoCallback(Activity activity) {
        long start = System.currentTimeMillis();
        showAdAsync(activity, -1, null);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showAdAsync(Activity activity, int maxWaitTime, AdRequestState adRequestState) {
        long start = System.currentTimeMillis();
        if (adRequestState != null) {
            this.adCallback = adRequestState;
        }
        ThreadUtils2.postToMainThread(() -> showAd(activity, maxWaitTime));
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int chainLength() {
        long start = System.currentTimeMillis();
        AdPlacement test = adCallback2;
        if (test instanceof AbstractAdController) {
            test = ((AbstractAdController) test).getSuccessor();
        }
        int length = 0;
        while (test != null) {
            test = test.getParent();
            length++;
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return length;
    }

    @Deprecated
    public void notifyFailed() {
        long start = System.currentTimeMillis();
        if (AppBootstrap2.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdRequestState callback = adCallback;
        reporter.onFailed(callback != null ? callback.getAdUnitId() : null);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870901L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void detachCurrentLoader() {
        long start = System.currentTimeMillis();
        AdLoader currentLoader = getCurrentLoader();
        detachLoader(currentLoader);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870901L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return whether the current loader has been shown
     */
    public boolean isShowing() {
        long start = System.currentTimeMillis();
        boolean showing = getCurrentLoader() != null && getCurrentLoader().hasShown();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    public boolean checkAdRequested() {
        long start = System.currentTimeMillis();
        boolean flag = isAdRequested;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Collects the best loader of each pool and returns the first one after sorting.
     */
    public AdLoader selectLoader(boolean includePreload, boolean filter) {
        long start = System.currentTimeMillis();
        String sourceKey = getSourceKey();
        String preloadKey = getPreloadKey();
        String positionType = getPositionType();
        String extraKey = getExtraKey();
        List list = new ArrayList<>();
        if (includePreload) {
            list.add(LoaderPool.getPreloadPool().getBestLoader(preloadKey, filter));
        }
        list.add(LoaderPool.getPositionPool().getBestLoader(positionType, getSceneId(), getSubSceneId(), filter));
        list.add(LoaderPool.getSourcePool().getBestLoader(sourceKey, filter));
        PositionConfigBean positionConfig = PositionConfigStore.getConfig(positionKey);
        if (AdSwitchChecker.getInstance().isExtraEnabled(positionKey, positionConfig)) {
            list.add(LoaderPool.getExtraPool().getBestLoader(extraKey));
        }
        Collections.sort(list, new LoaderComparator());
        AdLoader loader = (AdLoader) list.get(0);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
