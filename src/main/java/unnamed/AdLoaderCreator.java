/*
 * Gates loader creation on the provider name of the given base loader. When that name matches one
 * fixed value, ignoring case, it passes every argument unchanged to AdLoaderFactory.createLoader
 * and logs which loader class came back. Otherwise it logs an error and returns null. The
 * cacheManager string is built into the log tag, so every log line from one call shares that tag.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCreator implements AdLoaderFactory3 {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public AdLoader createLoader(Context context, BaseAdLoader finish, PositionConfigBean.PositionConfigItem itemPosition, AdListener5 adListener, AdRequestState
            adRequestState, String cacheManager) {
        long startTime = System.currentTimeMillis();
        // A null base loader gives an empty provider name and a missing position config gives ad
        // type -1, so the logging below never dereferences null.
        String provider = finish != null ? finish.getAdName() : "";
        int adType = itemPosition != null ? itemPosition.getAdType() : -1;
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheManager + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLogger.info(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + provider + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!provider.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLogger.error(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + provider + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null result is not treated as an error here: it is only logged as a warning with the
        // ad type and then returned to the caller as is.
        AdLoader create = AdLoaderFactory.createLoader(context, finish, itemPosition, adListener, adRequestState, cacheManager);
        if (create != null) {
            AppLogger.info(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + create.getClass().getSimpleName());
        } else {
            AppLogger.warn(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return create;
    }
}
