/*
 * Builds an ad loader for one ad source only. The base loader's ad name is compared, ignoring
 * case, with a fixed string from StringDecoder, and any other source returns null. For a match,
 * construction goes to AdLoaderFactory5.createAdLoader with the same arguments. Each outcome is
 * logged under an id built from multiTab.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Ad loader factory that only creates loaders for one matching ad source name.
 */
public class AdLoaderFactory6 implements AdLoaderFactory3 {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public AdLoader createLoader(Context context,
                                 BaseAdLoader base,
                                 final PositionConfigBean.PositionConfigItem config,
                                 AdListener5 listener,
                                 AdRequestState state,
                                 String multiTab) {
        long startTime = System.currentTimeMillis();

        // Null inputs are tolerated: a null base gives the name "", which still goes through the
        // name comparison below, and a null config gives the type -1, which this method uses only
        // in log text.
        String adName = base != null ? base.getAdName() : "";
        int adType = config != null ? config.getAdType() : -1;
        // The log id wraps multiTab between two fixed strings, so calls for different multiTab
        // values log under different ids.
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{}) + multiTab + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLogger.info(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // A non-matching name returns null without calling the shared factory.
        if (!adName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLogger.error(adId,  StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171870230L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // A null loader here means the shared factory built nothing for this config. It is logged
        // as a warning and returned as null, so a null result from this method has two possible
        // causes.
        AdLoader loader = AdLoaderFactory5.createAdLoader(context, base, config, listener, state, multiTab);

        if (loader != null) {
            AppLogger.info(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            AppLogger.warn(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870230L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
