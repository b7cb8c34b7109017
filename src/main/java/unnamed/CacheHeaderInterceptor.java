/*
 * Rewrites OkHttp responses based on a cache-mode value that the caller sends in a request header.
 * The mode is read before the request proceeds. The response then comes back unchanged, with two
 * headers removed and one set, or copied through a new builder.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adjusts response headers according to the cache type requested by the caller.
 */

public class CacheHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String header = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Response response = chain.proceed(request);
        // The header holds an enum ordinal as decimal text, so ordinal 1 matches only "1". A
        // missing header gives null, which fails both checks and falls through to the plain copy.
        if (!TextUtils.isEmpty(header) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(header)) {
            return response;
        }
        if (!TextUtils.isEmpty(header) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(header)) {
            return response.newBuilder()
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();
        }
        return response.newBuilder().build();
    }
}
