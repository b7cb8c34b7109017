/*
 * Starts or stops the ad cache monitor in response to slot-config events posted on the default
 * EventBus. registerToBus must run before any event is delivered. unregisterFromBus should run
 * when the owner goes away, so the bus stops holding it. The monitor field is the only state: it
 * is created lazily when the switch is on and cleared when it is off.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告缓存监听机制的开关
 */
public class CacheMonitorController {

    /**
     * Null means no monitor is running; non-null means init and start have both run.
     */
    private AdCacheMonitor cacheMonitor;

    /**
     * 解注册
     */
    public void unregisterFromBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册
     */
    public void registerToBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 监听广告配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(AdSlotChecker event) {
        AdConfig6 config6 = event.getAdSlot();
        // Events without a slot config or cache config leave the monitor as it is.
        if (config6 != null && config6.cacheConfig != null) {
            if (config6.cacheConfig.cacheMonitorSwitch == 1) {
                // The null check stops repeated "on" events from creating and starting a second
                // monitor.
                if (cacheMonitor == null) {
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.init();
                    cacheMonitor.start();
                }
            } else {
                if (cacheMonitor != null) {
                    cacheMonitor.stop();
                    cacheMonitor.destroy();
                }
                // Reset even when already null, so a later switch-on builds a fresh instance.
                cacheMonitor = null;
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
