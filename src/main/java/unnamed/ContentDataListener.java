/*
 * Adds a success method to the inherited error method. The loader is marked non-null, while the
 * channel list carries no such mark.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The listener a {@link TextConfig} carries: handed the loader of the info feed with its channels,
 * or told that the feed failed to load.
 */
public interface ContentDataListener extends ContentLoadListener {

    void onLoaded(@NonNull ContentFragmentProvider loader, List<String> channels);
}
