/*
 * Declares a string-keyed store of AdLoader objects, extending LoaderStore, with get, peek, put,
 * set and remove by key, plus lookups that take an optional loader and a boolean flag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderStore extends LoaderStore {
    public static final String loggingTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String key);

    AdLoader[] getLoaders(String key, @Nullable AdLoader adLoader, boolean flag);

    boolean hasLoader(String key, boolean flag);

    AdLoader loadOrCreate(String key, @Nullable AdLoader adLoader, boolean flag);

    AdLoader peekLoader(String key);

    void putLoader(String key, AdLoader adLoader);

    void removeLoader(String key);

    void setLoader(String key, AdLoader adLoader);

    int getPriority(String key, boolean flag);
}
