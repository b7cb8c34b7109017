/*
 * Supplies bidding ads through the TTAdSdk manager on top of BaseBiddingAdLoader, whose
 * buildAdSlot, reportLoadEvent and continueLoading these overrides call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲竞价广告加载器
 */
public class BiddingAdLoader extends BaseBiddingAdLoader {


    public BiddingAdLoader(Context context, BaseAdLoader b, PositionConfigBean.PositionConfigItem configItem,
                           AdListener5 listener, AdRequestState requestState, String mode) {
        super(context, b, configItem, listener, requestState, mode);
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for the slot built by the base class, so it depends on that
        // slot's current configuration.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871240l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    public void onStartLoading() {

        long startTime = System.currentTimeMillis();
        // The load event is reported before loading continues, so it is recorded even if
        // continueLoading throws.
        reportLoadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        continueLoading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871240l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Display does no work here beyond the timing check.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871240l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
