/*
 * Gives default bodies for the five callbacks of NativeCPUManager.CPUAdListener, so a subclass of
 * this abstract class overrides only the callbacks it cares about. The error and load callbacks do
 * nothing with their arguments. The dislike and the two video-download callbacks also write a
 * message through AppLog.logMessage. Each method reads the clock on entry, turns it into elapsed
 * milliseconds before returning, and prints only if that value is above a fixed threshold.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

/**
 * CPU 广告回调的默认实现
 */
public abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {

    @Override
    public void onAdError(String message, int code) {
        // The message and code are ignored, so an override that skips super loses nothing.
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;

        if (time > 1716171876761L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;

        if (time > 1716171876761L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        long time = System.currentTimeMillis();
        // The reason is appended to the decoded text, and by Java string concatenation a null
        // reason appears as "null".
        AppLog.logMessage(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + reason);
        time = System.currentTimeMillis() - time;

        if (time > 1716171876761L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long time = System.currentTimeMillis();
        // These video callbacks receive no data, so the text they log is the same on every call.
        AppLog.logMessage(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        time = System.currentTimeMillis() - time;

        if (time > 1716171876761L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long time = System.currentTimeMillis();
        AppLog.logMessage(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        time = System.currentTimeMillis() - time;

        if (time > 1716171876761L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
