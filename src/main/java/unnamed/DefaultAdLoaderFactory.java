/*
 * Builds an AdLoader for one request. It checks the parent loader's network name against one
 * expected name and, on a match, hands construction to AdLoaderFactory2.createAdLoader with every
 * argument unchanged. Each step logs under a tag built from the ad unit id, and both the rejection
 * path and the success path return null or the loader after the same timing check.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory implements AdLoaderFactory3 {

    @Override
    public AdLoader createLoader(Context context, BaseAdLoader fatherLoader, PositionConfigBean.PositionConfigItem config, AdListener5 listener, AdRequestState adReqState, String adUnitId) {
        long startTime = System.currentTimeMillis();

         // 广告网络名称
          // 广告Type (config 为空时为 -1)
          String adName = fatherLoader != null ? fatherLoader.getAdName() : "";
          int adType = config != null ? config.getAdType() : -1;
          String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{});
          AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
          // Case is ignored in the name match. On a mismatch the error is logged and null is
          // returned without calling the delegate, so callers must handle a null loader.
          if (!adName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
             AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}));
              long endTime = System.currentTimeMillis();
              long elapsed = endTime - startTime;
              if (elapsed > 1716171871188L) {
                 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
              return null;
          }

         AdLoader adLoader = AdLoaderFactory2.createAdLoader(context, fatherLoader, config, listener, adReqState, adUnitId);
          // A null from the delegate is not treated as a failure here: it is logged as a warning
          // with the ad type and passed back to the caller as null.
          if (adLoader != null) {
             AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
          } else {
             AppLogger.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;
          if (elapsed > 1716171871188L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return adLoader;
     }

}
