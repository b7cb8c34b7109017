package unnamed;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Reads the cache entry (expiry, etag, headers) from a reply's HTTP headers.
 */
public class CacheHeaderParser extends HttpHeaderParser {

    public static Cache.Entry parse(com.android.volley.NetworkResponse response) {
        return parseCacheHeaders(response);
    }
}
