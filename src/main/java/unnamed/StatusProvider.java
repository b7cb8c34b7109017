/*
 * The answer arrives through a callback rather than a return value, so fetching may finish later.
 */
package unnamed;

import android.content.Context;

/**
 * Tells once a day whether a status holds, keeping the answer for the day.
 */
public interface StatusProvider {

    void fetchStatus(Callback3<Boolean> callback);

    void clearCache(Context context);
}
