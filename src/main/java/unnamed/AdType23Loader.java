/*
 * The class adds no behaviour. Its constructor passes all six arguments, unchanged and in the same
 * order, to NativeExpressAdapter, so loading, callbacks and pricing come entirely from that class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲 position type 23 loader (created by AdLoaderFactory): interstitial (express), the kind type 23 has in the GDT factory.
 */
public class AdType23Loader extends NativeExpressAdapter {

    public AdType23Loader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig,
                          AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
        super(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
    }
}
