/*
 * Wraps the slot-keyed loader storage inherited from LoaderPool behind the AdLoaderCache4
 * interface, turning every caller-supplied slot name into an internal key by putting a decoded
 * string in front of it. Most methods only build that key, or an AdConfig2 carrying it, and hand
 * it to an inherited operation such as fetchLoader, registerLoader, clearSlot or countLoaders2.
 * Every overriding method also times itself in wall-clock milliseconds and prints the duration
 * when it passes a fixed threshold. onEmpty is the only method that reaches outside the pool,
 * triggering PositionPreloader for positive position counts.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCacheManager2 extends LoaderPool implements AdLoaderCache4 {
    // Extends the inherited log tag with this cache's suffix
    public AdCacheManager2() {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike the no-argument constructor, this one leaves the inherited logTag exactly as the
     * superclass sets it and appends no suffix.
     */
    public AdCacheManager2(String str) {
        super(str);
    }

    @Override
    public void loadSlot(String str, LoaderStore adSlotConfig) {
        // The start time is read before the delegated work and the end time after it; the
        // comparison below is strict, so a duration exactly equal to j prints nothing.
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Only the storage key gets the prefix; adSlotConfig is queried with the raw slot name, so
        // the store and the config use different key forms for the same slot.
        storeAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adSlotConfig.getLoaderEntries(str));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        // Reports the call's duration when it exceeds the threshold
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String describeSlot(String str) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        String slotKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
        // If the slot has no set, nothing is appended inside the if, so the result is just this
        // initial decoded text.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<LoaderEntry> concurrentSkipListSet = this.slotLoaders.get(slotKey);
        if (concurrentSkipListSet != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(slotKey);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // ConcurrentSkipListSet iterates in its sort order, and the iterator is weakly
            // consistent, so loaders added or removed during the loop may or may not appear in the
            // description.
            for (LoaderEntry loaderEntry : concurrentSkipListSet) {
                sb.append(loaderEntry.loader.getSummary());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String description = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public AdLoader takeLoader(String str, boolean z) {
        long j = 1716171870847L;
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader, debug off and enabled on make this a plain fetch from the slot; z only
        // chooses the cacheable flag passed through the config.
        AdConfig2 build = AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).setEnabled(true).setLoader(null).setDebug(false).setCacheable(z).build();
        AdLoader fetchLoader = fetchLoader(build);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public Set<LoaderEntry> getLoaderEntries(String str) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike loadSlot, which asks a LoaderStore, this reads the pool's own set for the
        // prefixed key.
        Set<LoaderEntry> loaderSet = getLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderSet;
    }

    @Override
    public void onEmpty(int i) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Counts of zero or less skip both logging and preloading, so the method then only does
        // its timing check.
        if (i > 0) {
            AppLogger.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The count is passed as a position string, so i = 3 asks the preloader to check
            // position "3", with an empty second argument.
            PositionPreloader.getInstance().checkAndPreload(String.valueOf(i), "");
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaders() {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // allSets returns a raw Collection, which is handed back unchanged under the interface's
        // generic return type.
        Collection allSets = allSets();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    @Override
    public Set<LoaderEntry> getFilteredEntries(String str, boolean z) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // z is passed through untouched to getLoaders; only the slot name is rewritten.
        Set<LoaderEntry> loaders = getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, z);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    @Override
    public AdLoader replaceLoader(String str, @Nullable AdLoader adLoader, boolean debug, boolean cacheable) {
        long j = 1716171870847L;
        long currentTimeMillis = System.currentTimeMillis();
        // Differs from takeLoader only in passing a caller-supplied loader and debug flag, so
        // adLoader may be null, which gives the same config shape as takeLoader.
        AdConfig2 config = AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).setEnabled(true).setLoader(adLoader).setDebug(debug).setCacheable(cacheable).build();
        AdLoader fetchLoader = fetchLoader(config);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public void discardLoader(String str) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Clears by prefixed key, so passing a name that already carries the prefix would target a
        // different, doubly prefixed slot.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void registerLoader2(String str, AdLoader adLoader) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // The raw name is passed on because addLoader adds the prefix itself; prefixing here would
        // double it.
        addLoader(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void storeLoader(String str, AdLoader adLoader) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Despite the method's name, this delegates to removeLoader with the prefixed key and the
        // given loader.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String str, String str2, int i) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Only the slot name is prefixed; str2 and i go to findMatchingLoader unchanged.
        AdLoader findMatchingLoader = findMatchingLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, str2, i);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findMatchingLoader;
    }

    @Override
    public void addLoader(String str, AdLoader adLoader) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // The loader is marked as cached before it is registered, so the flag is already set once
        // other threads can see it in the pool.
        adLoader.markCached();
        registerLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String str) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Returns whatever hasAvailableLoader reports for the prefixed key; no loader is fetched
        // or removed here.
        boolean hasAvailableLoader = hasAvailableLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasAvailableLoader;
    }

    @Override
    public AdLoader peekLoader(String str) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike takeLoader, the config is built with enabled false and never calls setCacheable,
        // so that flag keeps the builder's default.
        AdLoader fetchLoader = fetchLoader(AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).setEnabled(false).setLoader(null).setDebug(false).build());
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public int countLoaders(String str, boolean z) {
        long j = 1716171870848L;
        long currentTimeMillis = System.currentTimeMillis();
        // z goes straight to countLoaders2; the result is that count for the prefixed key.
        int count = countLoaders2(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, z);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    @Override
    public AdLoader[] listLoaders(String str, @Nullable AdLoader adLoader, boolean z) {
        long j = 1716171870847L;
        long currentTimeMillis = System.currentTimeMillis();
        // The only config here that also clears tag and slot id and forces cacheable to true;
        // fetchTwoLoaders returns an array, not a single loader.
        AdConfig2 build = AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).setEnabled(true).setTag(null).setSlotId(null).setLoader(adLoader).setDebug(z).setCacheable(true).build();
        AdLoader[] fetchTwoLoaders = fetchTwoLoaders(build);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j3 = currentTimeMillis2 - currentTimeMillis;
        if (j3 > j) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchTwoLoaders;
    }
}
