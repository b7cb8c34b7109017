/*
 * A banner ad loader that never fetches an ad. loadAd reports a failure with code -100 and then
 * calls loadNext so the request moves on, and isReady always answers false. showAd only makes the
 * request state's container visible. The private showAdView hides that container and then adds
 * adView to it, filling it in both directions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {
    /**
     * Added to the request state's container by showAdView, sized to match the parent in both
     * dimensions.
     */
    private AdView adView;
    private final AtomicBoolean shown = new AtomicBoolean(false);

    public BannerAdLoader(Context context, BaseAdLoader sceneAdBaseAdLoader, PositionConfigBean.PositionConfigItem adConfig, AdListener5 adLoaderListener, AdRequestState state, String str) {
        super(context, sceneAdBaseAdLoader, adConfig, adLoaderListener, state, str);
    }

    @Override
    public boolean isReady() {
        // Both timestamps are taken back to back, so the measured span covers no work and stays
        // near zero.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870227L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Unconditional false, so any caller that checks readiness before showing never treats
        // this loader as ready.
        return false;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Only the parent's destroy runs between the two timestamps, so the span measures the
        // parent's teardown and nothing else.
        super.destroy();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870227L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The failure is reported before loadNext, so listeners see this loader fail before the
        // next one starts.
        onLoadFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870227L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows the container only; nothing in this method adds a view to it.
        requestState.getContainer().setVisibility(View.VISIBLE);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870227L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAdView() {
        long startTime = System.currentTimeMillis();
        // The container is set to GONE before the view is inserted, so it stays hidden until
        // something such as showAd makes it visible again.
        requestState.getContainer().setVisibility(View.GONE);
        requestState.getContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870227L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
