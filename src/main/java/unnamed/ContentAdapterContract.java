/*
 * Declares a contract that joins SdkProvider and ContentAware, plus a nested default
 * implementation built on SdkProvider.DefaultSdkProvider.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentAdapterContract extends SdkProvider, ContentAware {
    public static final class DefaultContentCallback extends SdkProvider.DefaultSdkProvider implements ContentAdapterContract {
        @Override
        public void loadNovel(Activity activity, RequestConfig requestConfig, ContentConfig contentConfig) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            AppLog.logErrorWithReport(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            // The elapsed time is printed only when it exceeds this fixed bound.
            if (jCurrentTimeMillis2 > 1716171876734L) {
                System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }
}
