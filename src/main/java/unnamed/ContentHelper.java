/*
 * Fills a caller-supplied ReportUtils.EventBuilder with key/value pairs for an event report, and
 * builds a hashed unique id. The builder fills cover content-slot config, device and app
 * environment, and scene config. Each method mutates only the builder it is given; the app Context
 * comes from AppBootstrap2.getApp(). All keys come from StringDecoder.decode. Each method measures
 * its own elapsed wall-clock milliseconds and prints that value when it exceeds the fixed
 * constant.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

/**
 * 内容相关帮助类
 */
public final class ContentHelper {
    /**
     * Throwing here means a reflective call to this private constructor also fails, so the
     * static-only class is never instantiated.
     */
    private ContentHelper() {
        throw new RuntimeException(ContentHelper.class.getSimpleName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void addContentParams(ReportUtils.EventBuilder builder, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        
        // The chain relies on put returning the builder. A null config throws a
        // NullPointerException before any key is added. The channel id passes through
        // String.valueOf, so it is stored as text rather than as a number.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.type)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
        
        // 记录耗时，超过阈值时打印
        long buildTime = System.currentTimeMillis() - startTime;
        if (buildTime > 1716171876742L) {
            System.out.println(buildTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The order of the puts only matters if the builder keeps insertion order. Later steps are
     * each guarded separately, so a failure in package or display lookup still leaves the earlier
     * keys in place.
     */
    public static void addDeviceParams(ReportUtils.EventBuilder builder) {
        long startTime = System.currentTimeMillis();
        
        Context context = AppBootstrap2.getApp();

        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceKey());
        // The city value comes from whatever CityInfoSource is registered in ServiceRegistry.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceRegistry.get(CityInfoSource.class).getCityInfo());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0xBB9);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats both null and "" as empty, so either case stores the decoded
        // default instead of calling trim on a missing value. The same rule applies to the model
        // on the next line.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkName(context));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0xBB9);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils3.getEnvironmentValue());

        // If the package lookup throws, it is only logged and both version keys are omitted from
        // the event.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionCode);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }

        // The metrics size is the starting value and is kept if the real-size lookup below does
        // not run or fails.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // On API 17 and above, getRealSize replaces the metrics size with the full physical
            // display size.
            if (Build.VERSION.SDK_INT >= 17) {
                final Point point = new Point();
                defaultDisplay.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Width and height are passed through ReportUtils3 together with the current rotation,
            // so the stored values depend on how the screen is turned.
            builder.put(StringDecoder.decode(new byte[]{85, 92, 103, 71, 90, 64, 80, 85, 89, 111, 71, 68, 85, 76, 92},
                    new byte[]{}),
                    ReportUtils3.getOrientedWidth(rotation, width, height));
            builder.put(StringDecoder.decode(new byte[]{85, 92, 103, 71, 90, 64, 80, 85, 89, 111, 88, 72, 88, 95, 92, 77},
                    new byte[]{}),
                    ReportUtils3.getOrientedHeight(rotation, width, height));
        } catch (Exception e) {
            // Any exception in the display lookup or in the oriented calculation lands here. The
            // size gathered so far is then stored under separate keys. An oriented width that was
            // already put stays in the builder.
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        // The Android id key is added only when the value is non-empty, so consumers must allow
        // for it being absent.
        String androidId = DeviceInfo.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        
        // 记录耗时，超过阈值时打印
        long buildTime = System.currentTimeMillis() - startTime;
        if (buildTime > 1716171876742L) {
            System.out.println(buildTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void addSceneParams(ReportUtils.EventBuilder builder, SceneConfig sceneConfig) {
        long startTime = System.currentTimeMillis();
        
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());
        
        // 记录耗时，超过阈值时打印
        long buildTime = System.currentTimeMillis() - startTime;
        if (buildTime > 1716171876742L) {
            System.out.println(buildTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String generateUniqueId() {
        long startTime = System.currentTimeMillis();
        
        // String concatenation turns a null Android id into the text "null", so the hash input is
        // still built. The random UUID plus both clocks make two calls on the same device produce
        // different inputs.
        final String uniqueId = HashUtil.hash(DeviceInfo.getAndroidId(AppBootstrap2.getApp())
                + UUID.randomUUID()
                + System.currentTimeMillis()
                + SystemClock.elapsedRealtimeNanos());
        
        // 记录耗时，超过阈值时打印
        long generateTime = System.currentTimeMillis() - startTime;
        if (generateTime > 1716171876742L) {
            System.out.println(generateTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // The hashed value is returned as-is; nothing stores or caches it here, so each call
        // yields a new id.
        return uniqueId;
    }
}
