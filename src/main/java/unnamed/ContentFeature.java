/*
 * Declares a content feature that joins SdkProvider and ContentAware and adds an isEnabled switch.
 * DefaultContentFeature is the fallback and never loads anything: loadNovel only reports an error
 * through AppLog, and isEnabled returns false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * <p>
 * 内容访问接口
 *
 * @see ContentAware
 */
public interface ContentFeature extends SdkProvider, ContentAware {

    boolean isEnabled();

    /**
     * Inherits its other behaviour from SdkProvider.DefaultSdkProvider. It is final, so it cannot
     * be extended.
     */
    final class DefaultContentFeature extends SdkProvider.DefaultSdkProvider implements ContentFeature {

        @Override
        public void loadNovel(Activity activity, RequestConfig requestConfig, ContentConfig contentConfig) {
            long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
            // Logs and reports instead of throwing, so a caller that loads through the fallback
            // keeps running.
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
            if (jArrCurrentTimeMillisElapsedTime2 > 1716171876733L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
		}
		
		@Override
		public boolean isEnabled() {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876733L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			// Always false for the fallback.
			return false;
		}
		
	}
	
	
}
