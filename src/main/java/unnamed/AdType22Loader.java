/*
 * The class adds no behaviour. Its constructor passes all six arguments, unchanged and in the same
 * order, to SplashAdProvider, so splash loading and callbacks come entirely from that class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲 position type 22 loader (created by AdLoaderFactory): splash, the kind type 22 has in the GDT factory.
 */
public class AdType22Loader extends SplashAdProvider {

    public AdType22Loader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig,
                          AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
        super(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
    }
}
