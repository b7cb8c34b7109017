/*
 * Declares, on top of LoaderStore, operations to create, store, look up, replace, list and clear
 * AdLoader objects keyed by a slot string, with placement and vendor strings as optional
 * qualifiers.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache3 extends LoaderStore {

    /**
     * Decoded at run time, so it is not a compile-time constant and is not inlined into callers.
     */
    String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    boolean isLoaderReady(String slot, @Nullable String loaderKey, @Nullable String adapterKey);

    AdLoader createLoader(String slotId, @Nullable String placementId, @Nullable String vendorId, boolean isNewVersion);

    void putLoader(String slot, AdLoader loader);

    AdLoader obtainLoader(String slotId, @Nullable String placementId, @Nullable String vendorId, @Nullable AdLoader newLoader, boolean isNewVersion, boolean forceCache);

    AdLoader getLoader(String slotId, @Nullable String placementId, @Nullable String vendorId);

    boolean hasLoader(String slotId, String placementId);

    void replaceLoader(String slot, AdLoader loader);

    AdLoader[] getLoaders(String slot, @Nullable String placementId, @Nullable String vendorId, @Nullable AdLoader targetLoader, boolean isNewVersion);

    void clearLoaders(String slotId);
}
