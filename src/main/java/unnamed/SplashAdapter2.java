/*
 * Subclass of FeedAdProvider whose constructor passes every argument to the superclass unchanged.
 * Its showAd defers to the superclass as well, timing that call and printing only when the elapsed
 * time passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class SplashAdapter2 extends FeedAdProvider {

    public SplashAdapter2(Context context, BaseAdLoader loader, PositionConfigBean.PositionConfigItem positionConfig, AdListener5 adListener, AdRequestState adRequestState, String channelConfigStr) {
        super(context, loader, positionConfig, adListener, adRequestState, channelConfigStr);
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Display behaviour is entirely FeedAdProvider's; the only work added before or after it
        // is the timing.
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
