/*
 * Loads splash ads through the native ad loader it extends and reports its type as SPLASH. When
 * the request supplies a container, wrapCallback replaces the parent's wrapping with a
 * SplashAdStyle built on that container. It keeps that style in splashView, whose animation is
 * cancelled by destroy or by the next wrap.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdSource extends GdtNativeAdLoader {

    /**
     * Latest SplashAdStyle returned by wrapCallback; destroy clears it.
     */
    private SplashAdStyle splashView;

    public SplashAdSource(Context context, BaseAdLoader baseAdLoader,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdListener5 adListener, AdRequestState requestState,
                             String extra) {
        super(context, baseAdLoader, positionConfigItem, adListener, requestState, extra);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        // Runs after the parent's destroy; the null check makes a second destroy do nothing here.
        if (splashView != null) {
            splashView.cancelAnimation();
            splashView = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 容器可用时返回基于该容器的 SplashAdStyle, 否则交给父类处理.
     */
    @Override
    public NativeAdView3 wrapCallback(final NativeAdView3 view) {
        long startTime = System.currentTimeMillis();
        // requestState and context come from the parent class; a null requestState or container
        // falls through to the parent's wrapping.
        ViewGroup container = this.requestState == null ? null : requestState.getContainer();

        if (container != null) {
            // The incoming view is not used on this path.
            SplashAdStyle adStyle = new SplashAdStyle(this.context, container);
            // The replaced style's animation is cancelled before its reference is overwritten, so
            // it cannot be reached for cancelling later.
            if (splashView != null) {
                splashView.cancelAnimation();
            }
            splashView = adStyle;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871193L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adStyle;
        }

        NativeAdView3 result = super.wrapCallback(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
