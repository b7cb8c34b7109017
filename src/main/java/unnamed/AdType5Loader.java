/*
 * The class adds no behaviour. Its constructor passes all six arguments, unchanged and in the same
 * order, to FeedAdProvider, so feed loading and callbacks come entirely from that class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲 position type 5 loader (created by AdLoaderFactory): feed, the kind type 5 has in the Baidu factory.
 */
public class AdType5Loader extends FeedAdProvider {

    public AdType5Loader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig,
                          AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
        super(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
    }
}
