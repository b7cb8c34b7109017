/*
 * Builds the task that files a freshly loaded ad loader into one of four loader caches, choosing
 * the cache by the load flag the loader reports. createTask tests isPrimaryLoad, isSecondaryLoad
 * and isTertiaryLoad in that order and falls back to DefaultLoadTask, so a loader reporting more
 * than one flag takes the first match. Each task keeps only the shared AdLoadManager2 and the log
 * tag; the ConfigRecord and loader arrive later in execute. Every execute runs one sequence: read
 * a cache key from the config, log loader name, id and key, stamp the record with the slot
 * description, report with code 3, store the loader, then stamp the record again.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

// 广告加载任务工厂类
// 根据广告加载方式创建不同的任务实现
// 将不同的加载任务抽象为内部类实现不同的任务逻辑
public class AdTaskFactory {
    
    // 创建加载任务
    // 根据加载器类型创建不同的加载任务实现
    public static LoadTask createTask(@NonNull AdLoader adLoader, AdLoadManager2 config, String tag) {
        // The adLoader here only picks the task class and is not stored, so the caller must hand a
        // loader to execute again; nothing ties that later loader to the one tested here.
        long timestamp = System.currentTimeMillis();
        LoadTask task;
        if (adLoader.isPrimaryLoad()) {
            task = new PrimaryLoadTask(config, tag);
        } else if (adLoader.isSecondaryLoad()) {
            task = new SecondaryLoadTask(config, tag);
        } else if (adLoader.isTertiaryLoad()) {
            task = new TertiaryLoadTask(config, tag);
        } else {
            task = new DefaultLoadTask(config, tag);
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1716171870865L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }
    
    // 默认加载任务实现
    // 处理未知的广告加载方式
    public static final class DefaultLoadTask implements LoadTask {
        
        /**
         * The config is kept, not the key, so the key is read when execute runs and reflects the
         * config at that moment rather than at creation.
         */
        private final AdLoadManager2 config;
        private final String tag;
        
        public DefaultLoadTask(AdLoadManager2 config, String tag) {
            this.config = config;
            this.tag = tag;
        }
        
        /**
         * Files the loader into the cache from LoaderPool.defaultQe() under the key from
         * config.getMessage(). describeSlot is read both before and after storing, so the report
         * in between sees the record stamped with the pre-store description, and the record is
         * left holding the post-store one.
         */
        @Override
        public void execute(ConfigRecord record, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            String key = config.getMessage();
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + key);
            LoaderCache loaderCache = LoaderPool.defaultQe();
            record.setNickname2(loaderCache.describeSlot(key));
            // The report goes out before the loader is cached, carrying the key, the fixed code 3
            // and the loader id.
            EventReporter2.reportFailure(record, key, 3, adLoader.getLoaderId());
            loaderCache.cacheLoader(key, adLoader);
            record.setNickname2(loaderCache.describeSlot(key));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870864L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
    
    // 二级加载任务实现
    public static final class SecondaryLoadTask implements LoadTask
    {
        private final AdLoadManager2 config;
        private final String tag;

        
        public SecondaryLoadTask(AdLoadManager2 config, String tag) {
            this.config = config;
            this.tag = tag;
        }
        
        /**
         * Same sequence as DefaultLoadTask, except that the key comes from config.getPositionKey()
         * and the loader goes into the AdLoaderCache3 from LoaderPool.defaultNe() through
         * putLoader.
         */
        @Override
        public void execute(ConfigRecord record, AdLoader adLoader) {
            // 获取二级广告标识
            // 调用isDisplayed方法获取二级广告缓存Key
            long startTime = System.currentTimeMillis();
            String key = config.getPositionKey();
            // 打印日志并缓存广告加载器到二级缓存
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + key);
            AdLoaderCache3 loaderCache3 = LoaderPool.defaultNe();
            record.setNickname2(loaderCache3.describeSlot(key));
            EventReporter2.reportFailure(record, key, 3, adLoader.getLoaderId());
            loaderCache3.putLoader(key, adLoader);
            record.setNickname2(loaderCache3.describeSlot(key));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870864L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
    
    // 一级加载任务实现
    public static final class PrimaryLoadTask implements LoadTask {
        
        private final AdLoadManager2 config;
        private final String tag;
        
        public PrimaryLoadTask(AdLoadManager2 config, String tag) {
        this.tag = tag;
        this.config = config;
    }
        
        /**
         * Same sequence again, keyed by config.getCount(), whose String result serves only as the
         * cache key, and stored with storeLoader in the AdLoaderCache4 from
         * LoaderPool.defaultRe().
         */
        @Override
        public void execute(ConfigRecord record, AdLoader adLoader) {
            // 获取主广告标识
            // 调用getCount方法获取主广告缓存Key
            long startTime = System.currentTimeMillis();
            String key = config.getCount();
            // 打印日志并缓存广告加载器
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + key);
            AdLoaderCache4 loaderCache4 = LoaderPool.defaultRe();
            record.setNickname2(loaderCache4.describeSlot(key));
            EventReporter2.reportFailure(record, key, 3, adLoader.getLoaderId());
            loaderCache4.storeLoader(key, adLoader);
            record.setNickname2(loaderCache4.describeSlot(key));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870864L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

        }
    }
    
    // 三级加载任务实现
    public static final class TertiaryLoadTask implements LoadTask {
        
        private final AdLoadManager2 config;
        private final String tag;
        
        public TertiaryLoadTask(AdLoadManager2 config, String tag) {
        this.tag = tag;
        this.config = config;
    }
    
        /**
         * Same sequence once more, keyed by config.getRetryCount() and stored with setLoader in
         * the AdLoaderStore from LoaderPool.defaultOe().
         */
        @Override
        public void execute(ConfigRecord record, AdLoader adLoader) {
            // 获取三级广告标识
            // 调用getRetryCount方法获取三级广告缓存Key
            long startTime = System.currentTimeMillis();
            String key = config.getRetryCount();
            // 打印日志并缓存广告加载器
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + key);
            AdLoaderStore loaderStore = LoaderPool.defaultOe();
            record.setNickname2(loaderStore.describeSlot(key));
            EventReporter2.reportFailure(record, key, 3, adLoader.getLoaderId());
            loaderStore.setLoader(key, adLoader);
            record.setNickname2(loaderStore.describeSlot(key));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870863L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

        }
    }
}
