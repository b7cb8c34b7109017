/*
 * Finds the APK the given context was installed from and hands it to ChannelReader2 to read
 * channel data, either as a ChannelInfo or as a plain key-value map. getApkPath is the shared
 * first step for every public method, directly or through getChannelInfo and getChannelMap, and a
 * missing path becomes a null result instead of an exception. Nothing in this class caches a
 * result, so each call goes back to ChannelReader2. Each method also times its own body and prints
 * only past a fixed threshold; the returned value never depends on it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ChannelHelper {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ChannelHelper() {
    }

    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        // TextUtils.isEmpty treats both null and "" as empty, so the null that getApkPath returns
        // on failure ends here with a null result.
        if (TextUtils.isEmpty(apkPath)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            // The reader gets a File for the path, and whatever it returns, including null, is
            // passed straight back.
            ChannelInfo info = ChannelReader2.readChannelInfo(new File(apkPath));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return info;
        }
    }

    @Nullable
    private static String getApkPath(@NonNull Context context) {
        long startTime = System.currentTimeMillis();

        String path;
        // Any Throwable while reading the application info is swallowed and falls through to the
        // null return below, so callers only ever see failure as a null path.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                // sourceDir is the path of the base APK the app runs from.
                path = applicationInfo.sourceDir;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171873492L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return path;
            }
        } catch (Throwable e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171873492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        path = null;
        return path;
    }

    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        // Same empty-path guard as getChannelInfo; the null map returned here is what tells
        // getExtra there is nothing to look up.
        if (TextUtils.isEmpty(apkPath)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            // The reader's map, or its null, is returned unchanged.
            Map<String, String> map = ChannelReader2.readChannelMap(new File(apkPath));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return map;
        }
    }

    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultValue) {
        long startTime = System.currentTimeMillis();
        ChannelInfo info = getChannelInfo(context);
        String channel;
        // The default is used only when no ChannelInfo could be read; if one is read but its
        // channel is null, that null is returned instead of the default.
        if (info == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            channel = defaultValue;
            return channel;
        } else {
            channel = info.getChannel();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return channel;
        }
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // A null default means that a missing APK path and unreadable channel data both come back
        // as null.
        String channel = getChannelOrDefault(context, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171873492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return channel;
    }

    @Nullable
    public static String getExtra(@NonNull Context context, @NonNull String key) {
        long startTime = System.currentTimeMillis();
        Map<String, String> map = getChannelMap(context);
        String value;
        // A null map, from a missing path or from the reader, gives null for every key.
        if (map == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            value = null;
            return value;
        } else {
            // Map.get gives null for an absent key, so callers cannot tell an absent key from a
            // missing map.
            value = map.get(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171873492L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }
    }
}
