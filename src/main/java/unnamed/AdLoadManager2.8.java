package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ad load manager
 */
public class AdLoadManager2 {

    // Flag indicating the manager is currently loading an ad
    private final AtomicBoolean loading = new AtomicBoolean();
    // Label for logging
    private String logTag;
    // Ad request status callback
    private AdRequestState adCallback;
    // Ad placement holder
    private BottomAdPoolItemHolder requestInfo;
    // State flag bits
    private int stateFlags = 0;
    // Ad listener wrapper
    private AdListenerGroup adListener;
    // Position key
    private final String positionKey;
    // Handler for main thread tasks
    private final Handler mainHandler;
    // Loader storage
    private LoaderStore adListener2;
    // Settings records by position key
    private final Map<String, CacheSettings> loaderMap = new ConcurrentHashMap<>();
    // Current ad loader
    private AdLoader currentLoader;
    // Cached ad loader
    private AdLoader cachedLoader = null;
    // Ad reporter
    private final AdRequestManager reporter;
    // Position ID
    private String adKey;
    // Virtual position ID
    private String vAdPosId;
    // Ad position type
    private int adPositionType;
    public volatile boolean hasFailed;
    // Ad placement bean
    private AdPlacement adCallback2;
    private StringBuilder logBuilder;
    private boolean skipToast;

    /**
     * Get ad listener
     *
     * @return Ad listener wrapper
     */
    public AdListener4 getListener() {
        long startTime = System.currentTimeMillis();
        AdListenerGroup instance = adListener;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return instance;
    }

    /**
     * Check if the ad of the given position is in an active state
     *
     * @param positionKey Position ID
     * @return Whether the ad is in an active state
     */
    public boolean isActive(String positionKey) {
        long startTime = System.currentTimeMillis();
        boolean result = getOrCreateSettings(positionKey).isActive();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get position ID; the virtual position ID is preferred when set
     *
     * @return Position ID
     */
    public String resolvePosId() {
        long startTime = System.currentTimeMillis();
        if ( TextUtils.isEmpty( vAdPosId ) ) {
            String id = positionKey;
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return id;
        } else {
            String posId = vAdPosId;
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return posId;
        }
    }

    /**
     * Notify the listener that the ad has been closed
     * and release the active ad loader if it asks for it
     */
    public void closeAd() {
        long startTime = System.currentTimeMillis();
        final AdListenerGroup adListener = this.adListener;
        if ( adListener != null ) {
            adListener.onAdClosed();
        }
        AdLoader loader = getActiveLoader();
        if ( null != loader ) {
            if ( loader.shouldReleaseOnClose() ) {
                releaseLoader( loader );
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Add depth
     *
     * @param positionKey Position ID
     */
    public void incrementDepth(String positionKey) {
        long startTime = System.currentTimeMillis();
        CacheSettings settings = getOrCreateSettings(positionKey);
        settings.setDepth(settings.getDepth() + 1);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Check if the current manager has FLAG 8
     *
     * @return true indicates FLAG 8
     */
    public boolean isFlag8() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(8);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get the current state flags
     *
     * @return State flags as a binary string
     */
    public String getStateFlagsBinary() {
        long startTime = System.currentTimeMillis();
        String result = Integer.toBinaryString(stateFlags);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get slot name
     *
     * @param positionKey Position ID
     * @return Slot name
     */
    public String getSlotLabel(String positionKey) {
        long startTime = System.currentTimeMillis();
        String sRet = getOrCreateSettings(positionKey).getLabel();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return sRet;
    }

    /**
     * Set log tag
     *
     * @param logTag Log tag
     */
    public void setLogTag(String logTag) {
        long startTime = System.currentTimeMillis();
        this.logTag = logTag;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870899L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get the time elapsed since the ad load was started
     *
     * @param positionKey Position ID
     * @return Time interval in milliseconds
     */
    public long getElapsedTime(String positionKey) {
        long startTime = System.currentTimeMillis();
        long result = reporter.getElapsedTime(positionKey);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Check if the current manager has FLAG 4
     *
     * @return true: yes
     */
    public boolean isFlag4() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(4);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Show the ad
     *
     * @param activity Activity
     * @param code     Show code
     */
    public void showAd(Activity activity, int code) {
        long startTime = System.currentTimeMillis();
        showAdWithRequest( activity, code, null );
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get or create ad loading result record
     *
     * @param positionKey Position ID
     * @return Loading result record
     */
    public CacheSettings getOrCreateSettings(String positionKey) {
        long startTime = System.currentTimeMillis();
        CacheSettings record = null;
        if ( loaderMap.containsKey( positionKey ) ) {
            record = loaderMap.get( positionKey );
        } else {
            record = new CacheSettings();
            record.setShouldShow( AdConfigManager.getInstance().shouldShowAd( this.positionKey ) );
            loaderMap.put( positionKey, record );
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return record;
    }

    /**
     * Increase the level of the specified ad
     *
     * @param positionKey Position ID
     */
    public void incrementLevel(String positionKey) {
        long startTime = System.currentTimeMillis();
        CacheSettings settings = getOrCreateSettings(positionKey);
        settings.setLevel(settings.getLevel() + 1);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Reset the flags, set flags 2048 and 2, and start loading
     */
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(2048);
        addFlags(2);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get ad placement info
     *
     * @return Ad placement info
     */
    public BottomAdPoolItemHolder getPlacement() {
        long startTime = System.currentTimeMillis();
        BottomAdPoolItemHolder holder = requestInfo;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return holder;
    }

    /**
     * Get ad callback
     *
     * @return AdRequestState
     */
    public AdRequestState getRequestState() {
        long startTime = System.currentTimeMillis();
        AdRequestState callback = adCallback;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return callback;
    }

    /**
     * Post the main task through the thread utility
     */
    public void scheduleMainTask() {
        long startTime = System.currentTimeMillis();
        ThreadUtils.runOnMainThread( () -> {
            runMainTask();
        }, false );
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Reset the load state of this manager
     * Attempt to load the ad again
     */
    public void restartLoad() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(32);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Check if a bidding ad's price is below the position's bid ECPM limit
     *
     * @param bean   Position configuration bean
     * @param loader Ad loader
     * @return true: the ad price is below the limit
     */
    public boolean isPriceBelowLimit(PositionConfigBean bean, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if ( null == loader || !loader.isBiddingAd() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return false;
        }
        if ( null == bean ) {
            bean = PositionCacheManager.getPositionBean( positionKey );
        }
        double rangeStart = -1.0f;
        if ( bean != null ) {
            rangeStart = bean.getBidEcpmLimit();
        }
        AppLogger.info( StringDecoder.decode( new byte[] {}, new byte[] {} ),
                        StringDecoder.decode( new byte[] {}, new byte[] {} ) + positionKey + StringDecoder.decode( new byte[] {}, new byte[] {} ) + loader.getSourceId() +
                        StringDecoder.decode( new byte[] {}, new byte[] {} ) + loader.getEcpm() + StringDecoder.decode( new byte[] {}, new byte[] {} ) + rangeStart );
        boolean result = loader.getEcpm() < rangeStart;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Check if the current manager is loading an ad
     *
     * @return true: yes
     */
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean result = loading.get();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Copy the loader's record into the cached record
     *
     * @param positionKey Position ID
     * @param loader      Ad loader
     */
    public void copyLoaderConfig(String positionKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        CacheSettings settings = getOrCreateSettings(positionKey);
        ConfigRecord record = loader.getConfigRecord();
        ConfigRecord record2 = settings.getConfigRecord();
        if ( null != record2 ) {
            record2.setAdSource( record.getAdSource() );
            record2.setAdId( record.getAdId() );
            record2.setPrice( record.getPrice() );
            record2.setAdType( record.getAdType() );
            record2.setAdStyle( record.getAdStyle() );
            record2.setBidMode( record.getBidMode() );
            record2.setExtra( record.getExtra() );
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get the ad position type
     *
     * @return Ad position type
     */
    public int getAdPositionType() {
        long startTime = System.currentTimeMillis();
        int result = adPositionType;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Check if the current manager has FLAG 1024
     *
     * @return Result
     */
    public boolean isFlag1024() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(1024);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get an ad loader from the loader store
     *
     * @param posKey    Position key
     * @param layoutId  Layout ID
     * @param minLevels Minimum level
     * @return Ad loader
     */
    public AdLoader findLoader(String posKey, String layoutId, int minLevels) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getLoaderStore().findLoader( posKey, layoutId, minLevels );
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return loader;
    }

    /**
     * Reset the flags, set flags 512 and 2, and start loading
     */
    public void prepareLoadWithBuffer() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(512);
        addFlags(2);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get cached ads
     *
     * @return Ad loaders
     */
    public AdLoader getCachedLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = cachedLoader;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return loader;
    }

    /**
     * Get the loading state code, -1 when no state matches
     */
    public int getLoadStateCode() {
        long startTime = System.currentTimeMillis();
        if ( isFlag4() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 2;
        } else if ( isAttached() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 3;
        } else if ( isReady() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 4;
        } else if ( isVideoAd() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 5;
        } else if ( isFlag1024() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 6;
        } else if ( isNativeAd() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 7;
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return -1;
    }

    /**
     * Reset the flags, set flags 2 and 128, and start loading
     */
    public void prepareLoadWithRetry() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        addFlags(128);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Reset the flags, set flags 256 and 2, and start loading
     */
    public void prepareLoadWithQueue() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(256);
        addFlags(2);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Transfer ad placement information to cached configuration
     *
     * @param positionKey Position ID
     * @param item        AdItem
     */
    public void applyAdItem(String positionKey, AdManager2.AdItem item) {
        long startTime = System.currentTimeMillis();
        if ( null == item ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return;
        }
        ConfigRecord record = getOrCreateSettings( positionKey ).getConfigRecord();
        if ( null != record ) {
            record.setTag( item.tag );
            record.setTitle( item.title );
            record.setOffset( item.offset );
            record.setMinValue( item.minValue );
            record.setSlotName( item.slotName );
            record.setShowLimit( 2 );
            if ( record.getConfiguredShowLimit() > 0 ) {
                record.setShowLimit( record.getConfiguredShowLimit() );
            } else {
                record.setShowLimit( 2 );
            }
            if ( null != item.config ) {
                record.setConfigId( item.config.getConfigId() );
                record.setRange( item.config.getRangeStart(), item.config.getRangeEnd() );
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }
}
