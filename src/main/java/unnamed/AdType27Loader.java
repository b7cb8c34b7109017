/*
 * The class adds no behaviour. Its constructor passes all six arguments, unchanged and in the same
 * order, to BiddingAdLoader, so loading, callbacks and pricing come entirely from that class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲 position type 27 loader (created by AdLoaderFactory): no kind can be told from the callers; loads through the generic 穿山甲 bidding loader.
 */
public class AdType27Loader extends BiddingAdLoader {

    public AdType27Loader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig,
                          AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
        super(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
    }
}
