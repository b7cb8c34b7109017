/*
 * Declares a keyed store of AdLoader instances layered on LoaderStore, with operations for taking,
 * replacing, discarding, adding, checking and listing loaders by a string key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache4 extends LoaderStore {
    /**
     * Interface fields are implicitly public, static and final, so keyName is computed once, when
     * the interface is initialized.
     */
    String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader takeLoader(String key, boolean writer);

    AdLoader replaceLoader(String key, @Nullable AdLoader loader, boolean needToWrite, boolean isprint);

    void discardLoader(String key);

    void storeLoader(String key, AdLoader loader);

    void addLoader(String key, AdLoader loader);

    boolean hasLoader(String key);

    AdLoader peekLoader(String key);

    int countLoaders(String key, boolean needToWrite);

    AdLoader[] listLoaders(String key, @Nullable AdLoader loader, boolean needToWrite);
}
