/*
 * Adapts the AdLoaderStore interface onto the inherited LoaderPool storage. Most public methods
 * prepend one fixed prefix to the incoming slot id and then delegate to a pool method such as
 * storeAll, registerLoader, getLoaderSet, clearSlot or fetchLoader, so keys written and read
 * through this class share that prefix. Lookups wrap the prefixed id in an AdConfig2 and hand it
 * to fetchLoader or fetchTwoLoaders. Every public method times itself and prints the elapsed
 * milliseconds to standard output when they exceed a fixed threshold. When the pool reports
 * emptiness through onEmpty, the bottom ad pool is asked to load.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class LoaderManagerImpl extends LoaderPool implements AdLoaderStore {
    public LoaderManagerImpl() {
        // The no-argument constructor extends the inherited logTag with a fixed suffix, and
        // onEmpty logs under that tag.
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * @param slotId   AdSlotId 或 广告的唯一标识
     * @param loader   广告加载器
     */
    @Override
    public AdLoader[] getLoaders(String slotId, @Nullable AdLoader loader, boolean isUpdate) {
        // Timing starts before the prefix is applied, so the measured span covers config building
        // and the fetch; the same start, measure and print pattern repeats in every method below.
        long startTime = System.currentTimeMillis();
        // The prefix makes this lookup match keys written by putLoader and loadSlot, which apply
        // the same prefix.
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // Enabled and cacheable are set, tag and slot id are explicitly null, the caller's loader
        // (possibly null) is attached, and isUpdate travels as the debug flag.
        final AdConfig2 config2 = AdConfig2.AdConfigBuilder.of(slotId)
                .setEnabled(true)
                .setTag(null)
                .setSlotId(null)
                .setLoader(loader)
                .setDebug(isUpdate)
                .setCacheable(true)
                .build();
        // The array from fetchTwoLoaders is returned as is, without further filtering.
        AdLoader[] abilities = fetchTwoLoaders(config2);
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870847L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return abilities;
    }

    /**
     * @param slotId 广告Id
     * @param source 加载器存储
     */
    @Override
    public void loadSlot(String slotId, LoaderStore source) {
        long startTime = System.currentTimeMillis();
        // the entries are looked up with the unprefixed slot id
        storeAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, source.getLoaderEntries(slotId));
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870847L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加广告加载器到对应广告库中
     * @param slotId 广告Id
     * @param loader 广告加载器
     */
    @Override
    public void putLoader(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader is marked cached before registration, so it already carries the mark once it
        // becomes visible in the pool.
        loader.markCached();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        registerLoader(tag, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isConfigEnabled() {
        long startTime = System.currentTimeMillis();
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870847L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is always false and reads no state, so the timing block measures an empty
        // span.
        return false;
    }

    /**
     * 描述指定广告于Loader相关信息
     * @param slotId 某一广告Id
     * @return 某一广告相关描述信息
     */
    @Override
    public String describeSlot(String slotId) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // The builder starts with a fixed header; when the slot has no queue, only that header is
        // returned.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<LoaderEntry> loaderQueue = slotLoaders.get(slotId);
        if (loaderQueue != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slotId).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // ConcurrentSkipListSet iterates in its sorted order and does not throw on concurrent
            // changes; each entry adds its position id followed by a fixed separator.
            for (LoaderEntry entry : loaderQueue) {
                sb.append(entry.loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = sb.toString();
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870847L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /***
     * 获取存放到存放区内的广告加载器
     * @param slotId 广告Id
     */
    @Override
    public Set<LoaderEntry> getLoaderEntries(String slotId) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        Set<LoaderEntry> entries = getLoaderSet(slotId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    /***
     * @param slotId 广告Id
     */
    @Override
    public void removeLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // Clearing uses the prefixed key, so only entries stored through this class's prefixed
        // methods are affected.
        clearSlot(slotId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 检查是否存在广告加载器
     * @param slotId 广告Id
     * @return 是否存在
     */
    @Override
    public boolean hasLoader(String slotId, boolean shouldRemoveExpired) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // shouldRemoveExpired is forwarded unchanged, so whether expired entries are purged during
        // the check is decided by hasLoader2.
        boolean exist = hasLoader2(slotId, shouldRemoveExpired);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exist;
    }

    @Override
    public void onEmpty(int experienced) {
        long startTime = System.currentTimeMillis();
        // The experienced argument is not used; the method only logs and triggers loading on the
        // BottomAdPoolManager singleton.
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().loadPool();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaders() {
        long startTime = System.currentTimeMillis();
        // No prefix is involved: allSets returns every slot's set regardless of its key.
        Collection<? extends SortedSet<LoaderEntry>> all = allSets();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return all;
    }

    @Override
    public Set<LoaderEntry> getFilteredEntries(String slotId, boolean clear) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // This calls the pool's two-argument getLoaders overload, not the three-argument
        // getLoaders of this class.
        Set<LoaderEntry> entries = getLoaders(slotId, clear);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    @Override
    public AdLoader getLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // Unlike loadOrCreate, the config is disabled and carries no loader.
        final AdConfig2 config2 = AdConfig2.AdConfigBuilder.of(slotId).setEnabled(false).build();
        AdLoader loader = fetchLoader(config2);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void registerLoader2(String tag, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The tag is passed raw because putLoader adds the prefix; prefixing here as well would
        // store the loader under a doubly prefixed key.
        putLoader(tag, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String slotId, String type, int id) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // type and id are forwarded unchanged to narrow the match inside the prefixed slot.
        AdLoader loader = findMatchingLoader(slotId, type, id);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public AdLoader peekLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        // The slot id stays unprefixed here because loadOrCreate adds the prefix, with no loader
        // and isUpdate false.
        AdLoader loader = loadOrCreate(slotId, null, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void setLoader(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // This is the inherited two-argument removeLoader, not the one-argument method of this
        // class, so the prefix is added exactly once here.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority(String slotId, boolean shouldRemoveExpired) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // The value returned is the loader count from countLoaders2 for the prefixed slot.
        int count = countLoaders2(slotId, shouldRemoveExpired);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870847L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    @Override
    public AdLoader loadOrCreate(String slotId, @Nullable AdLoader loader, boolean isUpdate) {
        long startTime = System.currentTimeMillis();
        slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        // Compared with getLoaders, tag, slot id and cacheable are left at the builder's defaults.
        AdConfig2 config2 = AdConfig2.AdConfigBuilder.of(slotId)
                .setEnabled(true)
                .setLoader(loader)
                .setDebug(isUpdate).build();
        AdLoader abilities = fetchLoader(config2);
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870847L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return abilities;
    }

    /**
     * This constructor hands the tag to the superclass without the suffix the no-argument
     * constructor appends.
     */
    public LoaderManagerImpl(String logTag) {
        super(logTag);
    }
}
