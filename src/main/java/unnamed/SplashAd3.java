/*
 * Splash-type ad provider that reuses the feed provider's loading and adds a splash view when the
 * request supplies a container. In wrapCallback, the splash style is used only when requestState
 * holds a non-null container. Otherwise it falls back to the parent's view. It keeps at most one
 * SplashAdStyle at a time, and it stops the old one's animation before replacing it. destroy
 * cancels that animation after the parent's teardown and drops the reference. Callers get
 * AdSourceType.SPLASH regardless of the loaded content, so downstream handling treats this
 * provider as a splash source.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd3 extends FeedAdProvider {

    /**
     * The most recent splash view built by wrapCallback; null until a container is supplied, and
     * again after destroy.
     */
    private SplashAdStyle splashView;

    public SplashAd3(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem configItem, AdListener5 listener5, AdRequestState requestState, String animationContainerId) {
        super(context, baseAdLoader, configItem, listener5, requestState, animationContainerId);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is torn down first; the splash animation is cancelled afterwards, and the
        // reference is nulled so that a repeated destroy does nothing more.
        super.destroy();
        if (splashView != null) {
            splashView.cancelAnimation();
            splashView = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        // Fixed value, independent of the config item or loaded ad.
        AdSourceType sourceType = AdSourceType.SPLASH;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    public NativeAdView3 wrapCallback(NativeAdView3 activity) {
        long startTime = System.currentTimeMillis();
        ViewGroup container = null;
        // A missing request state is treated like a request with no container.
        if (requestState != null) {
            container = requestState.getContainer();
        }
        // Without a container there is nowhere to host the splash style, so the parent's wrapping
        // is used and splashView stays unchanged.
        if (container == null) {
            NativeAdView3 adView3 = super.wrapCallback(activity);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171871247L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adView3;
        }
        SplashAdStyle splashAdStyle = new SplashAdStyle(context, container);
        // Any earlier splash view is stopped before it is replaced, so a second wrap on the same
        // provider leaves no old animation running.
        if (splashView != null) {
            splashView.cancelAnimation();
        }
        // Stored so that destroy or a later wrap can cancel its animation.
        splashView = splashAdStyle;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAdStyle;
    }
}
