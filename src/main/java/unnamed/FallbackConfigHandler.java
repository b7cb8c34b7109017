/*
 * Keeps the latest config data in a volatile static field and logs it at info level. The tag and
 * the message prefix both come from StringDecoder.
 */
package unnamed;

import android.content.Context;

/**
 * 反射找到的 SDK 方法都没能处理配置时的备用处理：记下这份配置并写日志。
 */
public final class FallbackConfigHandler {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile String pendingConfig;

    private FallbackConfigHandler() {
    }

    public static void handleConfig(Context context, String data) {
        pendingConfig = data;
        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
    }
}
