/*
 * Supplies a boolean status that is fetched from the server at most once per UTC day and is
 * otherwise served from memory. fetchStatus answers from cachedResult when a response was stored
 * on the current day. Otherwise it sends a LogoutApiRequest, and handleResponse parses, caches and
 * passes on the result. A network error reports false and leaves the cache as it was. clearCache
 * resets all three fields so that the next fetch goes to the network.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class DailyStatusProvider
        implements StatusProvider {
    /**
     * Null until the first parsed response and again after clearCache, and fetchStatus treats null
     * as no cache.
     */
    private Boolean cachedResult;
    private long loadedAt;
    private boolean loaded;

    public DailyStatusProvider() {
        this.loaded = false;
        this.loadedAt = 0L;
    }

    private void handleResponse(Callback3 callback3, JSONObject jSONObject) {
        long l2 = System.currentTimeMillis();
        // True only when the key is present and reads as true, so an object without that key
        // yields false.
        boolean bl2 = jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // A parsed response is cached for the rest of the day even when its value is false.
        this.loaded = true;
        this.loadedAt = System.currentTimeMillis();
        this.cachedResult = bl2;
        if (callback3 != null) {
            callback3.onSuccess(bl2);
        }
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870562L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // compares the UTC day of now with the UTC day of the given time
    private boolean isSameDay(long time) {
        long l3 = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Rounding down to a multiple of 86400000 ms gives the UTC day start. For example,
        // 90000000 and 100000000 both map to 86400000, so they count as the same day.
        long today = now - now % 86400000L;
        long day = time - time % 86400000L;
        boolean sameDay = today == day;
        long l7 = System.currentTimeMillis();
        if (l7 - l3 > 1716171870562L) {
            System.out.println("" + (l7 - l3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }

    @Override
    public void clearCache(Context context) {
        long l2 = System.currentTimeMillis();
        this.loaded = false;
        this.loadedAt = 0L;
        this.cachedResult = null;
        // After the reset, reports the hashed device id through AppReporter.
        AppReporter.reportHashedDeviceId(context);
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870562L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchStatus(Callback3<Boolean> callback3) {
        long l2 = System.currentTimeMillis();
        // A cached answer is used only when all three fields show a completed load.
        if (this.loaded && this.loadedAt > 0L && this.cachedResult != null) {
            long l3 = this.loadedAt;
            // A value cached on an earlier UTC day falls through to a new request.
            if (this.isSameDay(l3) && callback3 != null) {
                callback3.onSuccess(this.cachedResult);
                long l4 = System.currentTimeMillis();
                if (l4 - l2 > 1716171870562L) {
                    System.out.println("" + (l4 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Successes go through handleResponse and update the cache, while errors report false to
        // the callback without caching anything.
        new LogoutApiRequest(AppBootstrap2.getApp()).send(jSONObject -> this.handleResponse(callback3, jSONObject), volleyError -> {
            long l6 = System.currentTimeMillis();
            if (callback3 != null) {
                callback3.onSuccess(Boolean.FALSE);
            }
            long l7 = System.currentTimeMillis();
            if (l7 - l6 > 1716171870562L) {
                System.out.println("" + (l7 - l6) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l5 = System.currentTimeMillis();
        if (l5 - l2 > 1716171870562L) {
            System.out.println("" + (l5 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
