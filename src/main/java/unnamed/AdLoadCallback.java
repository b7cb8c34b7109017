/*
 * Declares four ad-loading entry points: banner loading takes a Context, while native, legacy and
 * full-screen loading take an Activity. Because it extends AdLoader4, implementers also owe
 * whatever that type declares. The nested TimingAdLoadCallback performs no loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdLoadCallback extends AdLoader4 {

    /**
     * Every override ignores its arguments and reads the clock twice back to back, so elapsed is
     * only the gap between two adjacent reads before the threshold check.
     */
    class TimingAdLoadCallback implements AdLoadCallback {

        @Override
        public void loadFullScreenAd(Activity activity, Options options) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;

            // elapsed time is only reported above this threshold
            if(elapsed > 1716171870245L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public void loadLegacyAd(Activity activity, TextConfig textConfig) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;

            if(elapsed > 1716171870245L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public void loadNativeAd(Activity activity, RequestConfig requestConfig) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;

            if(elapsed > 1716171870245L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public void loadBannerAd(Context context, TextConfig textConfig) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;

            if(elapsed > 1716171870245L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    void loadBannerAd(Context context, TextConfig textConfig);

    void loadNativeAd(Activity activity, RequestConfig requestConfig);

    /**
     * Deprecated, so callers get a compiler warning; it takes the same TextConfig as loadBannerAd
     * but an Activity.
     */
    @Deprecated
    void loadLegacyAd(Activity activity, TextConfig textConfig);

    void loadFullScreenAd(Activity activity, Options options);
}
