/*
 * Declares a launcher type that joins ContentModule and ContentCallback, with a nested
 * implementation built on the default content module.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLauncher extends ContentModule, ContentCallback {

    final class ContentLauncherImpl extends ContentModule.DefaultContentModule implements ContentLauncher {

        @Override
        public void loadVideo(Activity activity, Options options, ContentConfig config) {
            long currentTimeMillis = System.currentTimeMillis();
            AppLog.logErrorWithReport(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876734L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

}
