/*
 * Declares an ad content contract that joins SDK provision, content loading and content callbacks,
 * and adds a readiness check. The nested default implementation acts as an inert fallback. It
 * always reports not ready, and its two load methods load nothing. Each of them only sends an
 * error report through AppLog, so a caller that falls back to it gets no content and no success
 * callback from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentAd extends SdkProvider, ContentLoader2, ContentCallback {

    boolean isReady();

    /**
     * Inherits its SDK-provider behaviour from DefaultSdkProvider and only overrides the readiness
     * check and the two load paths.
     */
    final class DefaultContentAdImpl extends SdkProvider.DefaultSdkProvider implements ContentAd {

        @Override
        public boolean isReady() {
            long startTime = System.currentTimeMillis();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171876733L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always false, so callers that check readiness first should never try to use this
            // implementation.
            return false;
        }

        @Override
        public void loadInfo(Context context, TextConfig sdk, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // Nothing is loaded here; the request is only reported as an error, whatever context,
            // config or options are passed.
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171876733L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadVideo(Activity context, Options options, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // Same as loadInfo: the video request ends in an error report and no video is loaded.
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171876733L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
