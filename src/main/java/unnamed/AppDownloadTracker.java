/*
 * Receives openadsdk download callbacks through TTAppDownloadListener. Only onInstalled does
 * visible work, writing an error-level log line built from the file and app names. Every other
 * callback only times its own body. The constructor accepts an AdLoader and does nothing with it.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AppDownloadTracker implements TTAppDownloadListener {
    public AppDownloadTracker(AdLoader adLoader) {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Logged at error level on every install, with the file name, a separator string and the
        // app name joined into one message.
        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
