/*
 * Decides whether to build an ad loader for a placement. It takes the name from the parent loader
 * and the ad type from the position config, using an empty name or -1 when either is null. It logs
 * both under a tag built around logTag. Only when the name equals one fixed decoded value,
 * ignoring case, does it pass all its arguments unchanged to AdLoaderBuilder.build. Otherwise it
 * logs an error and returns null. On success it logs the loader's simple class name, and if the
 * builder returns null it logs a warning with the ad type, so callers must handle null either way.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory2 implements AdLoaderFactory3 {

    @Override
    public AdLoader createLoader(Context activity,
                                   BaseAdLoader parent,
                                   PositionConfigBean.PositionConfigItem positionConfig,
                                   AdListener5 listener,
                                   AdRequestState adRequestState,
                                   String logTag) {
        long time = System.currentTimeMillis();
        // The empty fallback lets the equalsIgnoreCase call below run without a null check.
        String adName = parent != null ? parent.getAdName() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        String tag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLogger.info(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!adName.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            AppLogger.error(tag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            time = System.currentTimeMillis() - time;

            if (time > 1716171870260L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AdLoader adLoader = AdLoaderBuilder.build(activity,
                parent,
                positionConfig,
                listener,
                adRequestState,
                logTag);

        // A null from the builder is passed straight back to the caller after the warning.
        if (adLoader != null) {
            AppLogger.info(tag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLogger.warn(tag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        time = System.currentTimeMillis() - time;

        if (time > 1716171870260L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
