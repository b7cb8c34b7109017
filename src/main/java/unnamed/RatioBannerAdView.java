/*
 * Applies a size ratio to a RatioLayout container before binding an ad: a positive inherited ratio
 * is set on the container, then BannerImageRender's own binding runs.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

/**
 * Banner 广告容器
 * */
public class RatioBannerAdView extends BannerImageRender {

    public RatioBannerAdView(RatioLayout container) {
        super(container);
    }


    @Override
    public void bindData(NativeAdController<?> adAttach) {
        long start = System.currentTimeMillis();

        float ratio = this.ratio;
        // A ratio of zero or below, or a container that is not a RatioLayout, leaves the container
        // unchanged.
        if(ratio > 0 && container instanceof RatioLayout){
            ((RatioLayout)container).setRatio(ratio);
        }
        super.bindData(adAttach);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
