/*
 * The class adds no behaviour. Its constructor passes all six arguments, unchanged and in the same
 * order, to PangleNativeAdLoader, so loading and callbacks come entirely from that class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲 position type 7 loader (created by AdLoaderFactory): native, the kind type 7 has in the GDT factory.
 */
public class AdType7Loader extends PangleNativeAdLoader {

    public AdType7Loader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig,
                          AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
        super(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
    }
}
