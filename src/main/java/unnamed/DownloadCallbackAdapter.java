/*
 * Returns the same callback for every key and activity and ignores both, so one callback hears all
 * downloads. A null callback is returned as it is.
 */
package unnamed;

import android.app.Activity;

/**
 * Listens to every download through one given callback.
 */
public class DownloadCallbackAdapter extends DownloadNotifierBase {

    private final DownloadCallback callback;

    public DownloadCallbackAdapter(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public DownloadCallback createHandler(CacheKey key, Activity activity) {
        return callback;
    }
}
