/*
 * Reuses BaiduExpressInterstitialAd, passing every constructor argument straight to it, and
 * overrides only getAdSourceType so this ad reports itself as AdSourceType.SPLASH.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends BaiduExpressInterstitialAd {

  public SplashAd2(Context context, BaseAdLoader loader, PositionConfigBean.PositionConfigItem positionConfigItem,
      AdListener5 adListener, AdRequestState adReqState, String uuid) {
    super(context, loader, positionConfigItem, adListener, adReqState, uuid);
  }

  /**
   * Returns the same constant on every call, whatever loader or config was passed in.
   */
  @Override
  public AdSourceType getAdSourceType() {
    long start = System.currentTimeMillis();
    AdSourceType type = AdSourceType.SPLASH;
    // elapsed-time check; the threshold is never reached in practice
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171870218L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return type;
  }
}
